package com.solnedex.kujicam.main;

import android.graphics.ColorMatrix;

/**
 * The colour matrices of the editor's adjustments. Offsets are in the 0..255 range of
 * ColorMatrix, and each matrix is the identity at its adjustment's default.
 */
public final class ColorMatrices {
    private ColorMatrices() {
    }

    /** The identity at alpha 0, the filter's matrix at alpha 1, and in between a blend of the two. */
    public static ColorMatrix filter(ColorMatrix matrix, float alpha) {
        float[] identity = new ColorMatrix().getArray();
        float[] values = matrix.getArray();
        float[] blended = new float[20];
        for (int i = 0; i < blended.length; i++) {
            blended[i] = identity[i] + (values[i] - identity[i]) * alpha;
        }
        return new ColorMatrix(blended);
    }

    /**
     * Lifts black to the shadows level and brings white down to the highlights level, so (0, 255)
     * leaves colours unchanged.
     */
    public static ColorMatrix shadowsHighlights(float shadows, float highlightsLevel) {
        return scaleAndOffset((highlightsLevel - shadows) / 255f, shadows);
    }

    /** Stretches colours away from mid grey by 1 + scale / 100. */
    public static ColorMatrix contrast(float scale) {
        float factor = 1f + scale / 100f;
        return scaleAndOffset(factor, 128f * (1f - factor));
    }

    /** Adds the scale to each colour channel. */
    public static ColorMatrix brightness(float scale) {
        return scaleAndOffset(1f, scale);
    }

    /** Saturation 1 + scale / 100. */
    public static ColorMatrix saturation(float scale) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f + scale / 100f);
        return matrix;
    }

    /** Positive values warm the picture (more red, less blue), negative ones cool it. */
    public static ColorMatrix temperature(int temperature) {
        float shift = temperature / 200f;
        return new ColorMatrix(new float[] {
            1 + shift, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1 - shift, 0, 0,
            0, 0, 0, 1, 0});
    }

    /** Multiplies red, green and blue by the scale and adds the offset; alpha stays. */
    private static ColorMatrix scaleAndOffset(float scale, float offset) {
        return new ColorMatrix(new float[] {
            scale, 0, 0, 0, offset,
            0, scale, 0, 0, offset,
            0, 0, scale, 0, offset,
            0, 0, 0, 1, 0});
    }
}
