/*
 * Shows filters grouped into collapsible categories, where the first category holds the chosen
 * filters and filterOrder keeps their ids in order. Ticking a row's checkbox adds the filter to
 * the first category's list and appends its id to filterOrder. Unticking removes both, and either
 * path rebuilds the flat filters list before refreshing. Toggling a category flips its name in
 * selectedNames, which isCategoryExpanded reads back. Dragging reorders only filterOrder, and a
 * row whose filter has no cached thumbnail starts a background task that builds one and stores it
 * on the filter.
 */
package com.solnedex.kujicam.main.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chahal.kujicam.R;
import com.solnedex.kujicam.interfaces.ItemCallback;
import com.solnedex.kujicam.interfaces.MovableAdapter;
import com.solnedex.kujicam.interfaces.ValueListener;
import com.solnedex.kujicam.edit.Filter;
import com.solnedex.kujicam.edit.FilterCategory;
import com.solnedex.kujicam.main.adapters.thumbnails.ThumbnailProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class FilterListAdapter extends SelectionAdapter<FilterListAdapter.CategoryHolder, FilterListAdapter.FilterItemHolder> implements MovableAdapter {
    /**
     * Flat list of every category's filters, rebuilt by syncSelectedFilters after each checkbox
     * change; a filter's index here is the value the thumbnail provider receives.
     */
    private final List<Filter> filters = new ArrayList<>();
    private final Context context;

    /**
     * The very list held by the first category, taken once in the constructor; checkbox changes
     * edit it in place and then hand it back to that category.
     */
    private final List<Object> selectedFilters;
    /**
     * Ids of the chosen filters in display order: the checkbox appends or removes ids, onItemMove
     * swaps them, and its size decides which rows show a move handle.
     */
    private final List<String> filterOrder;
    /**
     * Names of the categories that isCategoryExpanded reports as open; it is the caller's own set,
     * so toggles made here are visible to the caller.
     */
    private final Set<String> selectedNames;
    private final List<b.b.a.c.a_2> categories;

    private final Bitmap defaultBitmap;
    private ThumbnailProvider thumbnailProvider;
    /**
     * Set only when the header at row 0 is bound, from its D() result; it decides whether checkbox
     * changes also call insertChild or removeChild.
     */
    private boolean inMoveMode;

    public FilterListAdapter(
        Context context,
        final Set<String> selectedNames,
        List<String> filterOrder,
        final List<b.b.a.c.a_2> categories,
        ValueListener<String> categoryNames,
        Bitmap defaultBitmap,
        ThumbnailProvider thumbnailProvider
    ) {
        super(context, categories);
        this.context = context;
        // Runs before the other fields are assigned, which works because it touches only the
        // filters list and its argument.
        this.syncSelectedFilters(categories);
        this.thumbnailProvider = thumbnailProvider;
        this.defaultBitmap = defaultBitmap;
        this.categories = categories;
        // categories must hold at least one entry, or this get throws.
        this.selectedFilters = this.categories.get(0).a();
        this.filterOrder = filterOrder;
        this.selectedNames = selectedNames;

        this.applyExpansion();
        this.setToggleCallback(new ItemCallback<b.b.a.c.a_2>() {
            @Override
            public void onItem(b.b.a.c.a_2 category) {
                String categoryName = ((FilterCategory)category).getName();
                // Each toggle flips membership, so toggling the same category twice leaves
                // selectedNames as it was.
                if (selectedNames.contains(categoryName)) {
                    selectedNames.remove(categoryName);
                } else {
                    selectedNames .add(categoryName);
                }
            }
        });
    }

    @Override
    public CategoryHolder onCreateGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.filter_category_item, parent, false);

        return new CategoryHolder(view);
    }

    /**
     * Recycled bitmaps can no longer be drawn, yet the filters still hold them, so this suits only
     * the point where the rows are no longer drawn.
     */
    public void recycleThumbnails() {
        for (Filter filter : filters) {
            if (filter != null && filter.getThumbnail() != null) {
                filter.getThumbnail().recycle();
            }
        }
    }

    // Collects the filters of every category into the flat filter list
    private void syncSelectedFilters(List<b.b.a.c.a_2> categories) {
        // Clearing first keeps entries from doubling, since this runs again after every checkbox
        // change.
        filters.clear();
        for (b.b.a.c.a_2 category: categories) {
            // Every element of a() is cast to Filter, so a category holding anything else throws
            // ClassCastException here.
            for (Object filter : category.a()) {
                filters.add((Filter) filter);
            }
        }
    }

    @Override
    protected boolean isCategoryExpanded(b.b.a.c.b_2 category) {
        FilterCategory filterCategory = (FilterCategory)category.a();
        // A category counts as expanded exactly when its name is in selectedNames; names are
        // compared with equals, so two categories with one name share their state.
        return this.selectedNames.contains(filterCategory.getName());
    }

    @Override
    public FilterItemHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.manage_filter_item, parent, false);

        return new FilterItemHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(CategoryHolder holder, int position, Object category) {
        holder.bind((FilterCategory)category, position);
    }

    @Override
    public void onBindChildViewHolder(FilterItemHolder holder, int position, Object filter) {
        holder.bind(context, (Filter)filter, position);
    }

    @Override
    public void onGroupClick(int position) {
        // The first group is never toggled, matching the hidden hide button on its header.
        if (position == 0) return;
        super.onGroupClick(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int from, int to) {
        // Adapter positions run one ahead of filterOrder indexes. With three ordered filters, rows
        // 1 to 3 can move and a drop on row 4 or on the header row 0 is refused. Moving row 1 to
        // row 3 swaps filterOrder entries 0 and 2.
        if (to < 1 || to > filterOrder.size()) return false;
        Collections.swap(filterOrder, from - 1, to - 1);
        notifyItemMoved(from, to);

        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    private Filter findFilterById(List<Object> filters, String id) {
        // Linear search by id; the double cast lets the Object list be walked as filters without
        // copying, and null comes back when no id matches.
        for (Filter filter: (List<Filter>)(Object)filters) {
            if (filter.getId().equals(id)) {
                return filter;
            }
        }
        return null;
    }

    public class CategoryHolder extends b.b.a.d.b_2  {
        public final View mainLayout;
        public final TextView nameView;
        public final View hideButton;
        private final View showButton;

        public CategoryHolder(View view) {
            super(view);
            showButton = view.findViewById(R.id.show);
            hideButton = view.findViewById(R.id.hide);
            nameView = view.findViewById(R.id.category_name);
            mainLayout = view.findViewById(R.id.main_layout);
        }

        /**
         * position is the adapter row, so the row 0 checks apply only to the first category's
         * header.
         */
        public void bind(FilterCategory category, int position) {
            // A false D() gives the show button, the category colour and white text; a true one
            // gives the hide button, light gray and gray text.
            if (!D()) {
                showButton.setVisibility(View.VISIBLE);
                hideButton.setVisibility(View.GONE);
                if (position == 0) inMoveMode = false;
                mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, category.getColor())
                );
                nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                showButton.setVisibility(View.GONE);
                hideButton.setVisibility(View.VISIBLE);
                // On the first header the hide button is hidden too, so neither button is offered
                // there.
                if (position == 0) { inMoveMode = true; hideButton.setVisibility(View.GONE); }
                mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.light_gray)
                );
                nameView.setTextColor(ContextCompat.getColor(context, R.color.gray));

            }
            nameView.setText(category.getName());
        }
    }

    public class FilterItemHolder extends b.b.a.d.a_2 {
        private final ImageView imageView;
        public TextView nameView;
        public TextView idView;
        public CheckBox activeBox;
        private final ImageView moveHandler;
        private Filter boundFilter;

        public FilterItemHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            idView = view.findViewById(R.id.id);
            imageView = view.findViewById(R.id.image);
            activeBox = view.findViewById(R.id.active);
            moveHandler = view.findViewById(R.id.move_handler);
        }

        public boolean isDraggable() {
            return false;
        }

        public void bind(final Context context, final Filter filter, int position) {
            // Rows 1 to filterOrder.size() belong to the ordered list: with two ordered filters,
            // rows 1 and 2 get a handle and rows from 3 on do not.
            if (position <= filterOrder.size()) {
                moveHandler.setVisibility(View.VISIBLE);
            } else {
                moveHandler.setVisibility(View.GONE);
            }

            // The old listener is detached before setChecked; otherwise a recycled holder's
            // listener would fire for its previous filter and add or remove that one.
            activeBox.setOnCheckedChangeListener(null);
            // The checked state comes from the ids in filterOrder, not from selectedFilters.
            if (filterOrder.contains(filter.getId())) {
                activeBox.setChecked(true);
            } else {
                activeBox.setChecked(false);
            }

            // Recorded so that a thumbnail task started earlier for another filter can tell its
            // result is stale.
            boundFilter = filter;
            if (filter.getThumbnail() == null) {
                // The task shows the launcher icon until the thumbnail is ready.
                new ThumbnailLoadTask().execute(filter);
            } else {
                imageView.setImageBitmap(filter.getThumbnail());
            }

            nameView.setText(filter.getName());
            // getIdBackground gives a drawable resource; without one the label drops its
            // background and turns gray.
            if (filter.getIdBackground() != null) {
                idView.setBackgroundResource(filter.getIdBackground());
                idView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                idView.setBackground(null);
                idView.setTextColor(ContextCompat.getColor(context, R.color.gray));
            }

            idView.setText(filter.getId());

            activeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The grown list is handed back to the first category and the flat list is
                        // rebuilt, then the id is appended, so filterOrder gains one entry per
                        // tick.
                        selectedFilters.add(filter);
                        categories.get(0).a(selectedFilters);
                        syncSelectedFilters(categories);
                        filterOrder.add(filter.getId());
                        if (inMoveMode) {
                            // selectedFilters.size() is read after the add, so with three filters
                            // chosen before, the value passed is 4.
                            insertChild(selectedFilters.size(), filter);
                            notifyDataSetChanged();
                        } else {
                            notifyDataSetChanged();
                        }
                        Log.d("notifyItemInserted", selectedFilters.indexOf(filter) + "");
                    } else {
                        // The match is made by id while the position comes from the bound
                        // instance; both are taken before the removal, after which indexOf would
                        // return -1.
                        Filter _filter = findFilterById(selectedFilters, filter.getId());
                        int position = selectedFilters.indexOf(filter);
                        selectedFilters.remove(_filter);
                        categories.get(0).a(selectedFilters);
                        syncSelectedFilters(categories);
                        filterOrder.remove(filter.getId());
                        if (inMoveMode) {
                            removeChild(position, _filter);
                            notifyDataSetChanged();
                        } else {
                            notifyDataSetChanged();
                        }
                        Log.d("notifyItemRemoved", position + "");
                    }
                }
            });
        }

        public class ThumbnailLoadTask extends AsyncTask<Filter, Void, Bitmap> {
            private Filter filter;

            @Override
            protected Bitmap doInBackground(Filter... of) {
                filter = of[0];
                // The index is the filter's place in the flat list when the task runs, or -1 if it
                // is no longer there; setThumbnail caches the bitmap so later binds skip the task.
                Bitmap bitmap = thumbnailProvider.createThumbnail(context, of[0], filters.indexOf(of[0]), defaultBitmap);
                of[0].setThumbnail(bitmap);
                return bitmap;
            }

            @Override
            protected void onPreExecute() {
                imageView.setImageResource(R.mipmap.ic_launcher);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // The holder may have been bound to another filter meanwhile.
                if (filter == boundFilter) imageView.setImageBitmap(result);
            }
        }
    }
}
