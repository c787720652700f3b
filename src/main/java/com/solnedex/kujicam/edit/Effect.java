package com.solnedex.kujicam.edit;

import android.graphics.ColorMatrix;

/**
 * An item of the effect catalog: a filter, light leak, overlay or frame, known by its id. Only
 * filters carry a colour matrix.
 */
public class Effect {
    private final String id;
    private final ColorMatrix matrix;

    public Effect(String id, ColorMatrix matrix) {
        this.id = id;
        this.matrix = matrix;
    }

    public String getId() {
        return id;
    }

    public ColorMatrix getMatrix() {
        return matrix;
    }
}
