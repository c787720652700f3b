package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.SharedRealm;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the database library: the classes of a store and the columns found for each model. */
public class RealmSchema {
  private static final String TABLE_PREFIX = "class_";
  private final SharedRealm sharedRealm;
  private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

  RealmSchema(SharedRealm sharedRealm) {
    this.sharedRealm = sharedRealm;
  }

  /** Whether the store has the class. */
  public boolean contains(String className) {
    return sharedRealm.b(TABLE_PREFIX + className);
  }

  /** Creates the class's table. */
  public RealmObjectSchema create(String className) {
    return new RealmObjectSchema(sharedRealm.c(TABLE_PREFIX + className));
  }

  /** The existing class. */
  public RealmObjectSchema get(String className) {
    return new RealmObjectSchema(sharedRealm.a(TABLE_PREFIX + className));
  }

  /** The columns validated for the model class. */
  public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
    return columnInfos.get(clazz);
  }

  void put(Class<? extends RealmModel> clazz, ColumnInfo columnInfo) {
    columnInfos.put(clazz, columnInfo);
  }
}
