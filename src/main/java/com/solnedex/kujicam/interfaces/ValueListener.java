package com.solnedex.kujicam.interfaces;

/** Listens for values of type T. */
public interface ValueListener<T> {
}
