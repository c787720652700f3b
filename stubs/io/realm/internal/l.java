package io.realm.internal;

/** Stand-in for the database library. */
public interface l {
  /** Told the row once a pending row is loaded. */
  interface a_2 {
    void a(Row row);
  }
}
