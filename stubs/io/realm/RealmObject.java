package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Stand-in for the database library's model base class. As the library's build step does for
 * models, the constructor binds a proxy to the current object context before the proxy's own
 * constructor runs.
 */
public abstract class RealmObject implements RealmModel {

  public RealmObject() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /** Whether the object can be read: an unmanaged object always, a managed one while its row exists. */
  public static boolean isValid(RealmModel object) {
    if (!(object instanceof RealmObjectProxy)) {
      return true;
    }
    Row row = ((RealmObjectProxy) object).realmGet$proxyState().c();
    return row != null && row.f();
  }
}
