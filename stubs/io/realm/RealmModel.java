package io.realm;

/**
 * Stand-in for the database library (its engine is native Android code with no JVM build): the
 * marker that every model class implements.
 */
public interface RealmModel {
}
