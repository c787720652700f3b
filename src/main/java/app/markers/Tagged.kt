/*
 * Declares an empty interface that CompositeMarker combines with Marker and Labeled.
 */
package app.markers

interface Tagged
