/*
 * Joins the Tagged, Marker and Labeled interfaces into one generic type that declares no members
 * of its own.
 */
package app.markers

interface CompositeMarker<T> : Tagged, Marker, Labeled
