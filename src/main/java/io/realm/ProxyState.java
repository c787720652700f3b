/*
 * Holds per-object state for a realm model proxy: its BaseRealm, its row, two flags, and observer
 * pairs queued until a native OsObject exists. When a pending row's query finishes,
 * onQueryFinished stores the row and notifies each queued observer through the shared static
 * callback. If b.f() is true, it then hands the queue to a new OsObject.
 */
package io.realm;

import io.realm.internal.ObserverPairList;
import io.realm.internal.OsObject;
import io.realm.internal.PendingRow;
import io.realm.internal.SharedRealm;
import io.realm.internal.UncheckedRow;

import java.util.List;

public final class ProxyState<E extends RealmModel> implements PendingRow.FrontEnd {
  private BaseRealm d;
  private io.realm.internal.Row b;
  /**
   * Starts true, and e() is the only code that clears it.
   */
  private boolean a = true;
  private boolean e;
  private OsObject c;
  private ObserverPairList<OsObject.ObjectObserverPair> f = new ObserverPairList<>();

  private static QueryCallback g = new QueryCallback();

  public ProxyState(E object) {
  }

  private void f() {
    f.foreach(g);
  }

  private void g() {
    SharedRealm sharedRealm = d.sharedRealm;
    if (sharedRealm == null || sharedRealm.j() || !b.f()) {
      return;
    }
    // Creating c at most once means the observers are never handed over twice.
    if (c != null) {
      return;
    }

    c = new OsObject(d.sharedRealm, (UncheckedRow) b);
    c.setObserverPairs(f);
    // The list now belongs to c, so this object drops its own reference.
    f = null;
  }

  public void a(BaseRealm context) {
    this.d = context;
  }

  public BaseRealm b() {
    return d;
  }

  public io.realm.internal.Row c() {
    return b;
  }

  public boolean d() {
    return a;
  }

  public void e() {
    a = false;
  }

  public boolean a() {
    return e;
  }

  public void b(io.realm.internal.Row row) {
    this.b = row;
  }

  public void a(boolean loaded) {
    this.e = loaded;
  }

  public void a(List<String> excludedFields) {
  }

  @Override
  public void onQueryFinished(io.realm.internal.Row row) {
    b = row;

    f();

    if (b.f()) {
      g();
    }
  }

  private static class QueryCallback implements ObserverPairList.Callback<OsObject.ObjectObserverPair> {
    @Override
    public void onCalled(OsObject.ObjectObserverPair observer, Object target) {
      observer.onChange((RealmModel) target, null);
    }
  }
}
