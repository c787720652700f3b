package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the database library: observers, each with its target. */
public class ObserverPairList<T> {
  private final List<T> observers = new ArrayList<>();
  private final List<Object> targets = new ArrayList<>();

  /** Calls back once for each observer and its target. */
  public void foreach(Callback<T> callback) {
    for (int index = 0; index < observers.size(); index++) {
      callback.onCalled(observers.get(index), targets.get(index));
    }
  }

  public interface Callback<T> {
    void onCalled(T observer, Object target);
  }
}
