// Fills with one colour, handed in the colour offset uniform, and alpha.
precision mediump float;
uniform vec4 uColorOffset;
uniform float uAlpha;

void main() {
    gl_FragColor = vec4(uColorOffset.rgb, uColorOffset.a * uAlpha);
}
