/*
 * Declares the empty root interface that TypedMarker extends and that CompositeMarker lists among
 * its supertypes.
 */
package app.markers

interface Marker
