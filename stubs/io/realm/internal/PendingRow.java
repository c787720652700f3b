package io.realm.internal;

/** Stand-in for the database library: a row whose query has not finished yet. */
public final class PendingRow {
  private PendingRow() {
  }

  /** Told the row once a pending row is loaded. */
  public interface FrontEnd {
    void onQueryFinished(Row row);
  }
}
