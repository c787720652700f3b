// Orientation probe: how well the bitmap on unit 1 matches the base image on unit 0 turned by 0,
// 90, 180 and 270 degrees, written to r, g, b and a (1 is a perfect match). uFlip -1 mirrors the
// base image first.
precision mediump float;
uniform sampler2D uTexture;
uniform sampler2D uSecondary;
uniform float uFlip;
varying vec2 vTexCoord;

float match(vec2 centred) {
    vec3 base = texture2D(uTexture, centred + 0.5).rgb;
    vec3 probe = texture2D(uSecondary, vTexCoord).rgb;
    return 1.0 - length(base - probe) / sqrt(3.0);
}

void main() {
    vec2 p = vTexCoord - 0.5;
    p.x *= uFlip;
    gl_FragColor = vec4(match(p), match(vec2(-p.y, p.x)), match(-p), match(vec2(p.y, -p.x)));
}
