// The camera's external texture through the colour matrix and offset, scaled by alpha, with the
// same crop as fragment_shader.
#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES uTexture;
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
