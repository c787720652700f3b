// Colour balance: the renderer sends the reciprocal of each channel's gain, so each channel is
// divided by it; the colour matrix and offset come first.
precision mediump float;
uniform sampler2D uTexture;
uniform mat4 uColorMatrix;
uniform vec4 uColorOffset;
uniform vec4 uColorBalance;
varying vec2 vTexCoord;

void main() {
    vec4 color = clamp(uColorMatrix * texture2D(uTexture, vTexCoord) + uColorOffset, 0.0, 1.0);
    gl_FragColor = vec4(clamp(color.rgb / uColorBalance.rgb, 0.0, 1.0), color.a);
}
