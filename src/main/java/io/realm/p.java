package io.realm;

import io.realm.internal.OsObject;
import io.realm.internal.SharedRealm;
import io.realm.internal.UncheckedRow;

import java.util.List;

public final class p<E extends RealmModel> implements io.realm.internal.l.a_2 {
  private BaseRealm d;
  private io.realm.internal.Row b;
  private boolean a = true;
  private boolean e;
  private OsObject c;
  /**
   * Holds observers until an OsObject exists; g() hands them over and sets this to null.
   */
  private io.realm.internal.k<OsObject.b_2> f = new io.realm.internal.k<>();

  private static b_2 g = new b_2();

  /**
   * The argument is not stored.
   */
  public p(E object) {
  }

  private void f() {
    f.a(g);
  }

  private void g() {
    SharedRealm sharedRealm = d.d;
    // Creation waits until a SharedRealm exists, it does not report j(), and the row reports f().
    if (sharedRealm == null || sharedRealm.j() || !b.f()) {
      return;
    }
    // At most one OsObject is created per instance.
    if (c != null) {
      return;
    }

    // The row must be an UncheckedRow, or this cast throws ClassCastException.
    c = new OsObject(d.d, (UncheckedRow) b);
    c.a(f);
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

  /**
   * Nothing in this class sets a back to true once cleared.
   */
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
  public void a(io.realm.internal.Row row) {
    b = row;

    f();

    if (b.f()) {
      g();
    }
  }

  private static class b_2 implements io.realm.internal.k.a_2<OsObject.b_2> {
    @Override
    public void a(OsObject.b_2 observer, Object target) {
      // Observers always receive null as the second argument.
      observer.a((RealmModel) target, null);
    }
  }
}
