// Colour balance as in fragment_shader_chrom, over a blur: the mean of a 5x5 grid whose step is
// the blur radius (uBlurParams.z, in pixels of the uSize view).
precision mediump float;
uniform sampler2D uTexture;
uniform mat4 uColorMatrix;
uniform vec4 uColorOffset;
uniform vec4 uColorBalance;
uniform vec4 uBlurParams;
uniform vec2 uSize;
varying vec2 vTexCoord;

void main() {
    vec2 step = uBlurParams.z / 2.0 / max(uSize, vec2(1.0));
    vec4 sum = vec4(0.0);
    for (int x = -2; x <= 2; x++) {
        for (int y = -2; y <= 2; y++) {
            sum += texture2D(uTexture, vTexCoord + vec2(float(x), float(y)) * step);
        }
    }
    vec4 color = clamp(uColorMatrix * (sum / 25.0) + uColorOffset, 0.0, 1.0);
    gl_FragColor = vec4(clamp(color.rgb / uColorBalance.rgb, 0.0, 1.0), color.a);
}
