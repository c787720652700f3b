package com.solnedex.kujicam.interfaces;

/** An adapter whose rows can be dragged to another place or swiped away. */
public interface MovableAdapter {
    /** Returns whether the row moved. */
    boolean onItemMove(int from, int to);

    void onItemDismiss(int position);
}
