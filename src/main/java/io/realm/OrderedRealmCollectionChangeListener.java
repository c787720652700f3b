/*
 * Called with a value of type T and its OrderedCollectionChangeSet.
 */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
  void onChange(T value, OrderedCollectionChangeSet changes);
}
