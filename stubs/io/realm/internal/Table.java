package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the database library: a table held in memory. Its static native* methods reach a
 * table through the pointer that d() gives.
 */
public class Table {
  private static final List<Table> tables = new ArrayList<>();

  private final String name;
  private final long pointer;
  private final List<String> columnNames = new ArrayList<>();
  private final List<RealmFieldType> columnTypes = new ArrayList<>();
  private final List<Boolean> nullable = new ArrayList<>();
  private final List<Boolean> indexed = new ArrayList<>();
  private final List<Object[]> rows = new ArrayList<>();
  private long primaryKey = -1;

  Table(String name) {
    this.name = name;
    synchronized (tables) {
      tables.add(this);
      // The pointer is this table's 1-based place in the static list, not a native address, and
      // at() turns it back into the table.
      this.pointer = tables.size();
    }
  }

  private static Table at(long pointer) {
    synchronized (tables) {
      return tables.get((int) pointer - 1);
    }
  }

  public String c() {
    return name;
  }

  public long d() {
    return pointer;
  }

  /** The number of columns. */
  public long b() {
    return columnNames.size();
  }

  public long size() {
    return rows.size();
  }

  /** The index of the named column, or -1. */
  public long a(String columnName) {
    return columnNames.indexOf(columnName);
  }

  public String d(long column) {
    return columnNames.get((int) column);
  }

  public RealmFieldType e(long column) {
    return columnTypes.get((int) column);
  }

  public boolean j(long column) {
    return nullable.get((int) column);
  }

  public boolean i(long column) {
    return indexed.get((int) column);
  }

  public boolean f() {
    return primaryKey >= 0;
  }

  public long e() {
    return primaryKey;
  }

  public long addColumn(RealmFieldType type, String columnName, boolean isNullable) {
    columnNames.add(columnName);
    columnTypes.add(type);
    nullable.add(isNullable);
    indexed.add(false);
    for (int row = 0; row < rows.size(); row++) {
      rows.set(row, Arrays.copyOf(rows.get(row), columnNames.size()));
    }
    return columnNames.size() - 1;
  }

  public void addSearchIndex(long column) {
    indexed.set((int) column, true);
  }

  public void setPrimaryKey(long column) {
    primaryKey = column;
  }

  public UncheckedRow g(long rowIndex) {
    return new UncheckedRow(this, rowIndex);
  }

  /** A copy of the row's values. */
  public Object[] values(long rowIndex) {
    return rows.get((int) rowIndex).clone();
  }

  /** Adds a row holding the primary key; with validation a key already present throws. */
  public long a(Object primaryKeyValue, boolean validation) {
    // Only numeric keys are handled: a String key fails the cast to Number, although the library
    // also accepts String primary keys.
    Long key = primaryKeyValue == null ? null : ((Number) primaryKeyValue).longValue();
    if (validation && find(primaryKey, key) != -1) {
      throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + name);
    }
    Object[] row = new Object[columnNames.size()];
    for (int column = 0; column < row.length; column++) {
      if (!nullable.get(column)) {
        row[column] = defaultValue(columnTypes.get(column));
      }
    }
    row[(int) primaryKey] = key;
    rows.add(row);
    return rows.size() - 1;
  }

  /** The first row whose column is null, or -1. */
  public long b(long column) {
    return find(column, null);
  }

  /** The first row whose column holds the value, or -1. */
  public long b(long column, long value) {
    return find(column, value);
  }

  Object get(long column, long rowIndex) {
    return rows.get((int) rowIndex)[(int) column];
  }

  private void set(long column, long rowIndex, Object value) {
    if (value == null && !nullable.get((int) column)) {
      throw new IllegalArgumentException("Field '" + d(column) + "' does not support null values.");
    }
    rows.get((int) rowIndex)[(int) column] = value;
  }

  public void a(long column, long rowIndex, boolean isDefault) {
    set(column, rowIndex, null);
  }

  public void a(long column, long rowIndex, Date value, boolean isDefault) {
    set(column, rowIndex, new Date(value.getTime()));
  }

  public void a(long column, long rowIndex, String value, boolean isDefault) {
    set(column, rowIndex, value);
  }

  public void a(long column, long rowIndex, boolean value, boolean isDefault) {
    set(column, rowIndex, value);
  }

  private long find(long column, Object value) {
    for (int row = 0; row < rows.size(); row++) {
      if (Objects.equals(rows.get(row)[(int) column], value)) {
        return row;
      }
    }
    return -1;
  }

  private static Object defaultValue(RealmFieldType type) {
    switch (type) {
      case INTEGER:
        return 0L;
      case BOOLEAN:
        return false;
      case STRING:
        return "";
      default:
        return new Date(0);
    }
  }

  public static long nativeFindFirstNull(long pointer, long column) {
    return at(pointer).b(column);
  }

  public static long nativeFindFirstInt(long pointer, long column, long value) {
    return at(pointer).b(column, value);
  }

  public static void nativeSetNull(long pointer, long column, long rowIndex, boolean isDefault) {
    at(pointer).a(column, rowIndex, isDefault);
  }

  public static void nativeSetString(long pointer, long column, long rowIndex, String value, boolean isDefault) {
    at(pointer).a(column, rowIndex, value, isDefault);
  }

  public static void nativeSetBoolean(long pointer, long column, long rowIndex, boolean value, boolean isDefault) {
    at(pointer).a(column, rowIndex, value, isDefault);
  }

  public static void nativeSetTimestamp(long pointer, long column, long rowIndex, long value, boolean isDefault) {
    at(pointer).a(column, rowIndex, new Date(value), isDefault);
  }
}
