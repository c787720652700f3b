/*
 * Declares no members, so any class can implement it without adding code.
 */
package io.realm;

public interface h {
}
