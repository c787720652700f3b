package io.realm;

import android.content.Context;

import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the database library's entry point, in memory: a store lives as long as the
 * process. Opening one creates the tables of the models it lacks and validates every model's table.
 */
public class Realm extends BaseRealm {
  private static final DefaultRealmModuleMediator mediator = new DefaultRealmModuleMediator();
  private static File filesDir;
  private boolean inTransaction;

  private Realm(SharedRealm sharedRealm) {
    super(sharedRealm);
    for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
      if (!sharedRealm.b(mediator.getTableName(clazz))) {
        mediator.createRealmObjectSchema(clazz, schema);
      }
      schema.put(clazz, mediator.validateTable(clazz, sharedRealm, false));
    }
  }

  public static synchronized void init(Context context) {
    filesDir = context.getFilesDir();
  }

  public static synchronized Realm getDefaultInstance() {
    if (filesDir == null) {
      throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
    }
    return new Realm(new SharedRealm(new File(filesDir, "default.realm").getAbsolutePath()));
  }

  public void beginTransaction() {
    c();
    inTransaction = true;
  }

  /** Ends the transaction and tells the live results of this store what changed. */
  public void commitTransaction() {
    c();
    inTransaction = false;
    sharedRealm.notifyCommit();
  }

  public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
    checkInTransaction();
    return mediator.copyOrUpdate(this, object, true, new HashMap<>());
  }

  public void insertOrUpdate(RealmModel object) {
    checkInTransaction();
    mediator.insertOrUpdate(this, object, new HashMap<>());
  }

  public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
    c();
    return new RealmQuery<>(this, clazz);
  }

  public void close() {
    sharedRealm.close();
  }

  /** The table of the model class. */
  public Table getTable(Class<? extends RealmModel> clazz) {
    return sharedRealm.a(mediator.getTableName(clazz));
  }

  /** Adds a row with the primary key and returns its managed object. */
  public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue,
      List<String> excludeFields) {
    Table table = getTable(clazz);
    long rowIndex = table.a(primaryKeyValue, true);
    return mediator.newInstance(clazz, this, table.g(rowIndex), schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
  }

  /** The managed object of a row. */
  <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
    c();
    return mediator.newInstance(clazz, this, getTable(clazz).g(rowIndex), schema.getColumnInfo(clazz), false, Collections.<String>emptyList());
  }

  private void checkInTransaction() {
    c();
    if (!inTransaction) {
      throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }
  }
}
