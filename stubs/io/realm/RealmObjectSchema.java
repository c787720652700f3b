package io.realm;

import io.realm.internal.Table;

/** Stand-in for the database library: adds the fields of one class to its table. */
public class RealmObjectSchema {
  private final Table table;

  RealmObjectSchema(Table table) {
    this.table = table;
  }

  /** Adds a field; a field that is not required accepts nulls. */
  public RealmObjectSchema add(String fieldName, RealmFieldType type, boolean primaryKey, boolean indexed,
      boolean required) {
    long column = table.addColumn(type, fieldName, !required);
    if (indexed) {
      table.addSearchIndex(column);
    }
    if (primaryKey) {
      table.setPrimaryKey(column);
    }
    return this;
  }
}
