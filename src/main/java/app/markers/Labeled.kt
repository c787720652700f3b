/*
 * Declares an empty interface, so implementing it adds only a type and no members; CompositeMarker
 * includes it.
 */
package app.markers

interface Labeled
