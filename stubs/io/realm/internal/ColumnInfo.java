package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the database library: the column index of each field of a model, by name. */
public abstract class ColumnInfo implements Cloneable {
  private Map<String, Long> indices = new HashMap<>();

  /** The column of the field; a field missing from the table throws. */
  protected final long getColumnIndex(String path, Table table, String className, String fieldName) {
    long index = table.a(fieldName);
    if (index == -1) {
      throw new RealmMigrationNeededException(path,
          "Field '" + fieldName + "' not found for type " + className);
    }
    return index;
  }

  public Map<String, Long> getIndicesMap() {
    return indices;
  }

  public void setIndicesMap(Map<String, Long> indices) {
    this.indices = indices;
  }

  public abstract void copyColumnInfoFrom(ColumnInfo src);

  @Override
  public ColumnInfo clone() {
    try {
      return (ColumnInfo) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
