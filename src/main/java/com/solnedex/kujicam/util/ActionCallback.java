package com.solnedex.kujicam.util;

/** Told that an action changed something. */
public interface ActionCallback {
    void onChanged();
}
