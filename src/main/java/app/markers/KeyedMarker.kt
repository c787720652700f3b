/*
 * Joins TypedMarker and Resolvable under one shared type argument R, adding no members of its own.
 */
package app.markers

import app.Resolvable

interface KeyedMarker<R> : TypedMarker<R>, Resolvable<R>
