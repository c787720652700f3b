package io.realm;

public interface j<T> {
  /**
   * Has a single abstract method, so a lambda can implement it.
   */
  void a(T value, i changes);
}
