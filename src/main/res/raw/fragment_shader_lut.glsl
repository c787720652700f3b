// The colour matrix, then the lookup table on unit 1: a 512x512 image of 8x8 tiles, one tile for
// each of the 64 blue levels, red across and green down each tile. Alpha mixes the looked-up
// colour over the matrix's result.
precision mediump float;
uniform sampler2D uTexture;
uniform sampler2D uLut;
uniform mat4 uColorMatrix;
uniform vec4 uColorOffset;
uniform float uAlpha;
varying vec2 vTexCoord;

vec2 tile(float level, vec2 redGreen) {
    float row = floor(level / 8.0);
    float column = level - row * 8.0;
    return (vec2(column, row) * 64.0 + 0.5 + redGreen * 63.0) / 512.0;
}

void main() {
    vec4 color = clamp(uColorMatrix * texture2D(uTexture, vTexCoord) + uColorOffset, 0.0, 1.0);
    float blue = color.b * 63.0;
    vec4 low = texture2D(uLut, tile(floor(blue), color.rg));
    vec4 high = texture2D(uLut, tile(ceil(blue), color.rg));
    vec3 looked = mix(low.rgb, high.rgb, fract(blue));
    gl_FragColor = vec4(mix(color.rgb, looked, uAlpha), color.a);
}
