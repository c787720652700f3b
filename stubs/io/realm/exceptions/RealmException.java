package io.realm.exceptions;

/** Stand-in for the database library's general error. */
public class RealmException extends RuntimeException {
  public RealmException(String message) {
    super(message);
  }
}
