package com.solnedex.kujicam.interfaces;

/** Handed one item. */
public interface ItemCallback<T> {
    void onItem(T item);
}
