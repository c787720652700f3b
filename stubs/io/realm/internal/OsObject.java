package io.realm.internal;

import io.realm.RealmModel;

/** Stand-in for the database library: the object behind a row, which takes over its observers. */
public class OsObject {
  private ObserverPairList<ObjectObserverPair> observers;

  public OsObject(SharedRealm sharedRealm, UncheckedRow row) {
  }

  public void setObserverPairs(ObserverPairList<ObjectObserverPair> observers) {
    this.observers = observers;
  }

  /** An observer of one object. */
  public interface ObjectObserverPair {
    void onChange(RealmModel object, Object changes);
  }
}
