package io.realm.exceptions;

/** Stand-in for the database library: a stored table does not match its model. */
public class RealmMigrationNeededException extends RuntimeException {
  public RealmMigrationNeededException(String path, String message) {
    super(message);
  }
}
