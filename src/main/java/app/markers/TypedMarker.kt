/*
 * Extends Marker with a type parameter R but declares no members; KeyedMarker passes its own R
 * through to it.
 */
package app.markers

interface TypedMarker<R> : Marker
