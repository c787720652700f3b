package io.realm.exceptions;

/** Stand-in for the database library: a stored table does not match its model. */
public class RealmMigrationNeededException extends RuntimeException {
  private final String path;

  public RealmMigrationNeededException(String path, String message) {
    super(message);
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
