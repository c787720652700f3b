/*
 * Checks that a class implementing KeyedMarker with a String type argument is also seen as a
 * Resolvable, a TypedMarker and a Marker.
 */
package app.markers;

import static org.junit.Assert.assertTrue;

import app.Resolvable;

import org.junit.Test;

public class KeyedMarkerTest {
    private static final class Key implements KeyedMarker<String> {
    }

    @Test
    public void keyedMarkerIsResolvableAndATypedMarker() {
        Object key = new Key();
        assertTrue(key instanceof Resolvable);
        assertTrue(key instanceof TypedMarker);
        assertTrue(key instanceof Marker);
    }
}
