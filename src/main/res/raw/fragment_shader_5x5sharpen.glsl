// Sharpens by alpha: the pixel pushed away from the mean of its 5x5 neighbourhood, with uSize the
// texture's size in pixels; then the colour matrix and offset.
precision mediump float;
uniform sampler2D uTexture;
uniform mat4 uColorMatrix;
uniform vec4 uColorOffset;
uniform float uAlpha;
uniform vec2 uSize;
varying vec2 vTexCoord;

void main() {
    vec2 texel = 1.0 / max(uSize, vec2(1.0));
    vec4 sum = vec4(0.0);
    for (int x = -2; x <= 2; x++) {
        for (int y = -2; y <= 2; y++) {
            sum += texture2D(uTexture, vTexCoord + vec2(float(x), float(y)) * texel);
        }
    }
    vec4 color = texture2D(uTexture, vTexCoord);
    vec4 sharpened = color + (color - sum / 25.0) * uAlpha;
    gl_FragColor = clamp(uColorMatrix * sharpened + uColorOffset, 0.0, 1.0);
}
