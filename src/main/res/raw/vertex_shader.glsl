// Full-screen quad for ordinary 2D textures. The texture matrix works on the quad's own
// coordinates (-1..1), so rotations and flips turn about the centre, and the result is mapped to
// texture coordinates (0..1).
attribute vec4 aPosition;
uniform mat3 uTexMatrix;
varying vec2 vTexCoord;

void main() {
    gl_Position = aPosition;
    vec3 turned = uTexMatrix * vec3(aPosition.xy, 1.0);
    vTexCoord = turned.xy * 0.5 + 0.5;
}
