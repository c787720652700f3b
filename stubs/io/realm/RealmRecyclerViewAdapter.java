package io.realm;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedCollectionChangeSet.Range;

/**
 * Stand-in for the database library's RecyclerView adapter: its rows are the collection's items,
 * and with auto-update it hands each change set of live results on to the RecyclerView.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<S> {
  private final boolean hasAutoUpdates;
  private final OrderedRealmCollection<T> adapterData;
  private final OrderedRealmCollectionChangeListener<RealmResults<T>> listener;

  public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
    this.adapterData = data;
    this.hasAutoUpdates = autoUpdate;
    this.listener = autoUpdate ? this::applyChanges : null;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    if (hasAutoUpdates && adapterData instanceof RealmResults) {
      ((RealmResults<T>) adapterData).addChangeListener(listener);
    }
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    if (hasAutoUpdates && adapterData instanceof RealmResults) {
      ((RealmResults<T>) adapterData).removeChangeListener(listener);
    }
  }

  @Override
  public int getItemCount() {
    // Only a null collection counts as empty here. The library's adapter also gives 0 items, and
    // null from getItem, once its collection is no longer valid.
    return adapterData == null ? 0 : adapterData.size();
  }

  public T getItem(int index) {
    return adapterData == null ? null : adapterData.get(index);
  }

  private void applyChanges(RealmResults<T> results, OrderedCollectionChangeSet changes) {
    Range[] deletions = changes.getDeletionRanges();
    for (int k = deletions.length - 1; k >= 0; k--) {
      notifyItemRangeRemoved(deletions[k].startIndex, deletions[k].length);
    }
    for (Range range : changes.getInsertionRanges()) {
      notifyItemRangeInserted(range.startIndex, range.length);
    }
    for (Range range : changes.getChangeRanges()) {
      notifyItemRangeChanged(range.startIndex, range.length);
    }
  }
}
