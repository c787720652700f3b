package io.realm;

import java.util.List;

/** Stand-in for the database library: a live, ordered collection of managed objects. */
public interface OrderedRealmCollection<E> extends List<E> {
}
