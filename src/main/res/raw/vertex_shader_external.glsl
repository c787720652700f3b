// Full-screen quad for the camera's external texture: after the texture matrix, the texture
// coordinates go through the transform that the SurfaceTexture gives for its current frame.
attribute vec4 aPosition;
uniform mat3 uTexMatrix;
uniform mat4 uTextureTransform;
varying vec2 vTexCoord;

void main() {
    gl_Position = aPosition;
    vec3 turned = uTexMatrix * vec3(aPosition.xy, 1.0);
    vTexCoord = (uTextureTransform * vec4(turned.xy * 0.5 + 0.5, 0.0, 1.0)).xy;
}
