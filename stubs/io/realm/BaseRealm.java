package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.util.List;

/**
 * Stand-in for the database library: the state shared by every Realm instance, and the object
 * context through which a new proxy finds its realm, row and columns.
 */
public abstract class BaseRealm {
  public static final ThreadLocal<RealmObjectContext> objectContext =
      ThreadLocal.withInitial(RealmObjectContext::new);

  /** The id of the thread that opened this instance. */
  final long threadId = Thread.currentThread().getId();
  final SharedRealm sharedRealm;
  final RealmSchema schema;

  BaseRealm(SharedRealm sharedRealm) {
    this.sharedRealm = sharedRealm;
    this.schema = new RealmSchema(sharedRealm);
  }

  /** Throws when this instance is closed or used from another thread than the one that opened it. */
  public void c() {
    if (sharedRealm.j()) {
      throw new IllegalStateException("This Realm instance has already been closed.");
    }
    if (threadId != Thread.currentThread().getId()) {
      throw new IllegalStateException("Realm access from incorrect thread.");
    }
  }

  /** The path of the store. */
  public String getPath() {
    return sharedRealm.f();
  }

  public static final class RealmObjectContext {
    private BaseRealm realm;
    private Row row;
    private ColumnInfo columnInfo;
    private boolean acceptDefaultValue;
    private List<String> excludedFields;

    public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
        List<String> excludedFields) {
      this.realm = realm;
      this.row = row;
      this.columnInfo = columnInfo;
      this.acceptDefaultValue = acceptDefaultValue;
      this.excludedFields = excludedFields;
    }

    public void clear() {
      set(null, null, null, false, null);
    }

    public boolean getAcceptDefaultValue() {
      return acceptDefaultValue;
    }

    public ColumnInfo getColumnInfo() {
      return columnInfo;
    }

    public List<String> getExcludedFields() {
      return excludedFields;
    }

    public BaseRealm getRealm() {
      return realm;
    }

    public Row getRow() {
      return row;
    }
  }
}
