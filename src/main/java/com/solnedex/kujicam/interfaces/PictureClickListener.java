package com.solnedex.kujicam.interfaces;

import com.solnedex.kujicam.model.Picture;

/** Told of a click on a picture. */
public interface PictureClickListener {
    void onPictureClick(Picture picture);
}
