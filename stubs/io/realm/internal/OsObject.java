package io.realm.internal;

import io.realm.RealmModel;

/** Stand-in for the database library: the object behind a row, which takes over its observers. */
public class OsObject {
  private k<b_2> observers;

  public OsObject(SharedRealm sharedRealm, UncheckedRow row) {
  }

  public void a(k<b_2> observers) {
    this.observers = observers;
  }

  /** An observer of one object. */
  public interface b_2 {
    void a(RealmModel object, Object changes);
  }
}
