package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the database library: the rows of a model's table, read live, in row order. After
 * each committed transaction its listeners get the rows inserted and changed since they last heard.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
  private final Realm realm;
  private final Class<E> clazz;
  private final Map<j<RealmResults<E>>, Runnable> listeners = new LinkedHashMap<>();
  private List<Object[]> snapshot;

  RealmResults(Realm realm, Class<E> clazz) {
    this.realm = realm;
    this.clazz = clazz;
  }

  @Override
  public E get(int index) {
    if (index < 0 || index >= size()) {
      throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size());
    }
    return realm.get(clazz, index);
  }

  @Override
  public int size() {
    return (int) realm.a(clazz).size();
  }

  public void addChangeListener(final j<RealmResults<E>> listener) {
    realm.c();
    snapshot = rows();
    Runnable onCommit = () -> {
      List<Object[]> now = rows();
      i changes = changesSince(now);
      snapshot = now;
      if (changes.b().length > 0 || changes.c().length > 0) {
        listener.a(this, changes);
      }
    };
    listeners.put(listener, onCommit);
    realm.d.addCommitListener(onCommit);
  }

  public void removeChangeListener(j<RealmResults<E>> listener) {
    Runnable onCommit = listeners.remove(listener);
    if (onCommit != null) {
      realm.d.removeCommitListener(onCommit);
    }
  }

  private List<Object[]> rows() {
    Table table = realm.a(clazz);
    List<Object[]> rows = new ArrayList<>();
    for (long row = 0; row < table.size(); row++) {
      rows.add(table.values(row));
    }
    return rows;
  }

  /** Rows are only ever added, so a change set holds the rows past the old end and the rows whose values differ. */
  private i changesSince(List<Object[]> now) {
    List<Integer> changed = new ArrayList<>();
    for (int row = 0; row < snapshot.size(); row++) {
      if (!Arrays.equals(snapshot.get(row), now.get(row))) {
        changed.add(row);
      }
    }
    final i.a_2[] insertions = now.size() > snapshot.size()
        ? new i.a_2[] {new i.a_2(snapshot.size(), now.size() - snapshot.size())}
        : new i.a_2[0];
    final i.a_2[] changes = ranges(changed);
    return new i() {
      @Override
      public i.a_2[] a() {
        return new i.a_2[0];
      }

      @Override
      public i.a_2[] b() {
        return insertions;
      }

      @Override
      public i.a_2[] c() {
        return changes;
      }
    };
  }

  private static i.a_2[] ranges(List<Integer> rows) {
    List<i.a_2> ranges = new ArrayList<>();
    int start = 0;
    for (int k = 1; k <= rows.size(); k++) {
      if (k == rows.size() || rows.get(k) != rows.get(k - 1) + 1) {
        ranges.add(new i.a_2(rows.get(start), k - start));
        start = k;
      }
    }
    return ranges.toArray(new i.a_2[0]);
  }
}
