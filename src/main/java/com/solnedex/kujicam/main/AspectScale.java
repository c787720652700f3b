package com.solnedex.kujicam.main;

public final class AspectScale {
    private AspectScale() {
    }

    /**
     * Writes into scales the x and y scale that fit the output into the inner frame while keeping
     * the output's aspect; the larger side of the fit stays 1. At 90 and 270 degrees the output's
     * width and height swap.
     */
    public static void computeScale(int outW, int outH, int innerW, int innerH, int orientationDegrees, float[] scales) {
        scales[0] = 1f;
        scales[1] = 1f;
        if (outW == 0 || outH == 0 || innerW == 0 || innerH == 0) {
            return;
        }
        boolean swapped = orientationDegrees % 180 != 0;
        float outAspect = swapped ? (float) outH / outW : (float) outW / outH;
        float innerAspect = (float) innerW / innerH;
        if (outAspect > innerAspect) {
            scales[1] = outAspect / innerAspect;
        } else {
            scales[0] = innerAspect / outAspect;
        }
    }
}
