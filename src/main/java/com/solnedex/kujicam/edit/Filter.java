package com.solnedex.kujicam.edit;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * A colour filter with its name, the background of its id label (a drawable or colour resource,
 * or null for none) and its thumbnail once one has been made.
 */
public class Filter extends Effect {
    private final String name;
    private final Integer idBackground;
    private Bitmap thumbnail;

    public Filter(String id, String name, ColorMatrix matrix, Integer idBackground) {
        super(id, matrix);
        this.name = name;
        this.idBackground = idBackground;
    }

    public String getName() {
        return name;
    }

    public Integer getIdBackground() {
        return idBackground;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
