package io.realm;

import io.realm.OrderedCollectionChangeSet.Range;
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
  private final Map<OrderedRealmCollectionChangeListener<RealmResults<E>>, Runnable> listeners = new LinkedHashMap<>();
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
    return (int) realm.getTable(clazz).size();
  }

  public void addChangeListener(final OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
    // A null listener is stored here without a check, whereas the library throws
    // IllegalArgumentException for a null listener.
    realm.c();
    snapshot = rows();
    Runnable onCommit = () -> {
      List<Object[]> now = rows();
      OrderedCollectionChangeSet changes = changesSince(now);
      snapshot = now;
      // The listener hears only of added or changed rows, and the deletion ranges are always
      // empty; the library also reports deleted rows with their ranges.
      if (changes.getInsertionRanges().length > 0 || changes.getChangeRanges().length > 0) {
        listener.onChange(this, changes);
      }
    };
    listeners.put(listener, onCommit);
    realm.sharedRealm.addCommitListener(onCommit);
  }

  public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
    Runnable onCommit = listeners.remove(listener);
    if (onCommit != null) {
      realm.sharedRealm.removeCommitListener(onCommit);
    }
  }

  private List<Object[]> rows() {
    Table table = realm.getTable(clazz);
    List<Object[]> rows = new ArrayList<>();
    for (long row = 0; row < table.size(); row++) {
      rows.add(table.values(row));
    }
    return rows;
  }

  /** Rows are only ever added, so a change set holds the rows past the old end and the rows whose values differ. */
  private OrderedCollectionChangeSet changesSince(List<Object[]> now) {
    List<Integer> changed = new ArrayList<>();
    for (int row = 0; row < snapshot.size(); row++) {
      if (!Arrays.equals(snapshot.get(row), now.get(row))) {
        changed.add(row);
      }
    }
    final Range[] insertions = now.size() > snapshot.size()
        ? new Range[] {new Range(snapshot.size(), now.size() - snapshot.size())}
        : new Range[0];
    final Range[] changes = ranges(changed);
    return new OrderedCollectionChangeSet() {
      @Override
      public Range[] getDeletionRanges() {
        return new Range[0];
      }

      @Override
      public Range[] getInsertionRanges() {
        return insertions;
      }

      @Override
      public Range[] getChangeRanges() {
        return changes;
      }
    };
  }

  private static Range[] ranges(List<Integer> rows) {
    List<Range> ranges = new ArrayList<>();
    int start = 0;
    for (int k = 1; k <= rows.size(); k++) {
      if (k == rows.size() || rows.get(k) != rows.get(k - 1) + 1) {
        ranges.add(new Range(rows.get(start), k - start));
        start = k;
      }
    }
    return ranges.toArray(new Range[0]);
  }
}
