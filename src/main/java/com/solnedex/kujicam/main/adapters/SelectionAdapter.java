package com.solnedex.kujicam.main.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solnedex.kujicam.interfaces.ItemCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list of groups: each group row is followed by its children while the group is
 * expanded. Subclasses make and bind the holders and say which groups start expanded.
 */
public abstract class SelectionAdapter<GVH extends b.b.a.d.b_2, CVH extends b.b.a.d.a_2>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements b.b.a.d.b_2.OnGroupClickListener {
    private static final int GROUP_ROW = 1;
    private static final int CHILD_ROW = 2;

    private final List<b.b.a.c.b_2> groups = new ArrayList<>();
    private ItemCallback<b.b.a.c.a_2> toggleCallback;

    public SelectionAdapter(Context context, List<b.b.a.c.a_2> groups) {
        for (b.b.a.c.a_2 group : groups) {
            this.groups.add(new b.b.a.c.b_2(group));
        }
    }

    protected abstract boolean isCategoryExpanded(b.b.a.c.b_2 category);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(GVH holder, int position, Object group);

    public abstract void onBindChildViewHolder(CVH holder, int position, Object child);

    /** Expands each group that isCategoryExpanded names and collapses the others. */
    public void applyExpansion() {
        for (b.b.a.c.b_2 group : groups) {
            group.setExpanded(isCategoryExpanded(group));
        }
        notifyDataSetChanged();
    }

    /** Expands or collapses the group at the row and hands the group to the toggle callback. */
    @Override
    public void onGroupClick(int position) {
        int[] place = locate(position);
        if (place == null || place[1] != -1) {
            return;
        }
        b.b.a.c.b_2 group = groups.get(place[0]);
        group.setExpanded(!group.isExpanded());
        if (toggleCallback != null) {
            toggleCallback.onItem(group.a());
        }
        notifyDataSetChanged();
    }

    public void setToggleCallback(ItemCallback<b.b.a.c.a_2> toggleCallback) {
        this.toggleCallback = toggleCallback;
    }

    /** Tells the list that a child row was added at the position. */
    public void insertChild(int position, Object child) {
        notifyItemInserted(position);
    }

    /** Tells the list that a child row was removed at the position. */
    public void removeChild(int position, Object child) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (b.b.a.c.b_2 group : groups) {
            count += 1 + (group.isExpanded() ? group.a().a().size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] == -1 ? GROUP_ROW : CHILD_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP_ROW) {
            GVH holder = onCreateGroupViewHolder(parent);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        b.b.a.c.b_2 group = groups.get(place[0]);
        if (place[1] == -1) {
            GVH groupHolder = (GVH) holder;
            groupHolder.setExpanded(group.isExpanded());
            onBindGroupViewHolder(groupHolder, position, group.a());
        } else {
            onBindChildViewHolder((CVH) holder, position, group.a().a().get(place[1]));
        }
    }

    /** The group index and child index (-1 for the group row) of a row, or null past the end. */
    private int[] locate(int position) {
        int row = 0;
        for (int index = 0; index < groups.size(); index++) {
            b.b.a.c.b_2 group = groups.get(index);
            if (position == row) {
                return new int[] {index, -1};
            }
            int children = group.isExpanded() ? group.a().a().size() : 0;
            if (position <= row + children) {
                return new int[] {index, position - row - 1};
            }
            row += 1 + children;
        }
        return null;
    }
}
