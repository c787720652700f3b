/*
 * Shows a flat list of filters that can be reordered by dragging, and keeps a parallel list of
 * order ids in step with it. Each row shows a move handle, hides the checkbox and labels the id
 * field with the recipe string. A row whose filter has no cached thumbnail starts a background
 * task that builds one and stores it on the filter. Glide requests on a row's image are cleared
 * when the row is recycled.
 */
package com.solnedex.kujicam.main.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chahal.kujicam.R;
import com.solnedex.kujicam.interfaces.MovableAdapter;
import com.solnedex.kujicam.edit.Filter;
import com.solnedex.kujicam.main.adapters.thumbnails.ThumbnailProvider;

import java.util.Collections;
import java.util.List;

public class ManageFilterAdapter  extends RecyclerView.Adapter<ManageFilterAdapter.ManageFilterHolder> implements MovableAdapter {
    /**
     * The caller's own list; moves reorder it in place, so the caller sees the new order.
     */
    private final List<Filter> filters;
    /**
     * Must be at least as long as filters, since every move swaps the same two indexes in both
     * lists and a shorter list would throw.
     */
    private final List<Long> orderIds;
    private final Context context;
    private final Bitmap defaultBitmap;
    private final ThumbnailProvider thumbnailProvider;

    public ManageFilterAdapter(Context context, List<Filter> filters, List<Long> orderIds, Bitmap defaultBitmap, ThumbnailProvider thumbnailProvider) {
        this.filters = filters;
        this.context = context;
        this.thumbnailProvider = thumbnailProvider;
        this.defaultBitmap = defaultBitmap;
        this.orderIds = orderIds;
    }

    @Override
    public int getItemCount() {
        // The row count follows filters alone; orderIds plays no part in binding.
        return filters.size();
    }

    @Override
    public void onBindViewHolder(ManageFilterHolder holder, int position) {
        final Filter filter = filters.get(position);
        holder.bind(context, filter, position);
    }

    @Override
    public ManageFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.manage_filter_item, parent, false);

        return new ManageFilterHolder(view);
    }

    /**
     * Positions map one to one onto orderIds and filters, with no header offset. Moving row 0 to
     * row 2 swaps entries 0 and 2 of both.
     */
    @Override
    public boolean onItemMove(int from, int to) {
        Collections.swap(orderIds, from, to);
        Collections.swap(filters, from, to);
        notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onViewRecycled(ManageFilterHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            // Glide.clear cancels any Glide load aimed at this image view, so it cannot land on
            // the row's next filter.
            Glide.clear(holder.imageView);
        }
    }

    /**
     * Recycled bitmaps can no longer be drawn, yet the filters still reference them, so this suits
     * only the point where the rows are no longer drawn.
     */
    public void recycleThumbnails() {
        for (Filter filter : filters) {
            if (filter != null && filter.getThumbnail() != null) {
                filter.getThumbnail().recycle();
            }
        }
    }

    public class ManageFilterHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        public TextView nameView;
        public TextView idView;
        public CheckBox activeBox;
        private final ImageView moveHandler;
        private Filter boundFilter;

        public ManageFilterHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            idView = view.findViewById(R.id.id);
            imageView = view.findViewById(R.id.image);
            activeBox = view.findViewById(R.id.active);
            moveHandler = view.findViewById(R.id.move_handler);
        }

        public void bind(Context context, final Filter filter, int position) {
            moveHandler.setVisibility(View.VISIBLE);
            // The row layout is shared with the filter list, and its checkbox is not used here;
            // clearing its listener leaves no change listener on the hidden box.
            activeBox.setVisibility(View.GONE);
            activeBox.setOnCheckedChangeListener(null);
            // Recorded so that an older thumbnail task can tell the holder now shows another
            // filter.
            boundFilter = filter;

            if (filter.getThumbnail() == null) {
                new ManageThumbnailTask().execute(filter);
            } else {
                imageView.setImageBitmap(filter.getThumbnail());
            }

            nameView.setText(filter.getName());
            if (filter.getIdBackground() != null) {
                idView.setBackgroundResource(filter.getIdBackground());
                idView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                idView.setBackground(null);
                idView.setTextColor(ContextCompat.getColor(context, R.color.gray));
            }

            // The label always reads the recipe string, while its background and colour still
            // follow getIdBackground.
            idView.setText(R.string.recipe);
        }

        public class ManageThumbnailTask extends AsyncTask<Filter, Void, Bitmap> {
            private Filter filter;

            @Override
            protected Bitmap doInBackground(Filter... of) {
                filter = of[0];
                // The index is the filter's current place in filters, which moves keep up to date,
                // or -1 if it is gone; storing the bitmap lets later binds skip the task.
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
