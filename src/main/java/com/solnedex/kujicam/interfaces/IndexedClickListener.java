package com.solnedex.kujicam.interfaces;

/** Told of a click on a row, with the row's position and value. */
public interface IndexedClickListener<T> {
    void onClick(int position, T value);
}
