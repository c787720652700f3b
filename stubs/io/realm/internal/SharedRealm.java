package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the database library: one open store. The tables and the commit listeners of a path
 * are shared by every instance opened on it, for as long as the process lives.
 */
public final class SharedRealm {
  private static final Map<String, Map<String, Table>> stores = new HashMap<>();
  private static final Map<String, List<Runnable>> commitListeners = new HashMap<>();

  private final String path;
  private final Map<String, Table> tables;
  private final List<Runnable> listeners;
  private boolean closed;

  public SharedRealm(String path) {
    this.path = path;
    synchronized (stores) {
      this.tables = stores.computeIfAbsent(path, key -> new LinkedHashMap<>());
      this.listeners = commitListeners.computeIfAbsent(path, key -> new ArrayList<>());
    }
  }

  public String f() {
    return path;
  }

  public boolean b(String tableName) {
    return tables.containsKey(tableName);
  }

  public Table a(String tableName) {
    Table table = tables.get(tableName);
    if (table == null) {
      throw new IllegalArgumentException("Table not found: " + tableName);
    }
    return table;
  }

  /** Creates the table. */
  public Table c(String tableName) {
    Table table = new Table(tableName);
    tables.put(tableName, table);
    return table;
  }

  /** Whether this instance is closed. */
  public boolean j() {
    return closed;
  }

  public void close() {
    closed = true;
  }

  public void addCommitListener(Runnable listener) {
    listeners.add(listener);
  }

  public void removeCommitListener(Runnable listener) {
    listeners.remove(listener);
  }

  public void notifyCommit() {
    for (Runnable listener : new ArrayList<>(listeners)) {
      listener.run();
    }
  }
}
