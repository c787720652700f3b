package com.solnedex.kujicam.edit;

/**
 * The sliders of the editor. Each default leaves the picture unchanged; the maximum is the top of
 * the slider, which the noise, vignette and shadows scales divide by.
 */
public enum Adjustment {
    Brightness(0, 100f),
    Contrast(0, 100f),
    Saturation(0, 100f),
    Temperature(0, 100f),
    Noise(0, 100f),
    Vignette(0, 100f),
    Shadows(0, 100f),
    Highlights(0, 100f),
    Sharpen(0, 100f),
    Adjust(0, 45f);

    private final int defaultValue;
    private final float maxValue;

    Adjustment(int defaultValue, float maxValue) {
        this.defaultValue = defaultValue;
        this.maxValue = maxValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public float getMaxValue() {
        return maxValue;
    }
}
