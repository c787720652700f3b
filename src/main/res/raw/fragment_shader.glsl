// The texture through the colour matrix and offset, scaled by alpha. A non-zero crop
// (left, right, top, bottom as fractions) keeps only the pixels inside it.
precision mediump float;
uniform sampler2D uTexture;
uniform mat4 uColorMatrix;
uniform vec4 uColorOffset;
uniform float uAlpha;
uniform vec4 uCrop;
varying vec2 vTexCoord;

void main() {
    if (uCrop != vec4(0.0) && (vTexCoord.x < uCrop.x || vTexCoord.x > uCrop.y
            || vTexCoord.y < uCrop.z || vTexCoord.y > uCrop.w)) {
        discard;
    }
    vec4 color = clamp(uColorMatrix * texture2D(uTexture, vTexCoord) + uColorOffset, 0.0, 1.0);
    gl_FragColor = color * uAlpha;
}
