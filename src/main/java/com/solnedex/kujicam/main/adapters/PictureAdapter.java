/*
 * Shows pictures from a Realm collection that refreshes the list by itself, loading each image
 * with Glide from a file path picked by useOriginal. A signature built from the modification time,
 * or from the creation time when no modification is recorded, makes Glide load a file again once
 * that time changes. In selection mode a tap flips the row's checkmark and reports the picture;
 * otherwise a tap reports the row position and a file path. The setters notify nothing, so their
 * changes reach only rows bound afterwards.
 */
package com.solnedex.kujicam.main.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import com.chahal.kujicam.R;
import com.solnedex.kujicam.model.Picture;
import com.solnedex.kujicam.interfaces.IndexedClickListener;
import com.solnedex.kujicam.interfaces.PictureClickListener;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class PictureAdapter extends RealmRecyclerViewAdapter<Picture, PictureAdapter.PictureHolder>{
    private final Context context;
    /**
     * Boxed, and unboxed in bind, so a null passed to setUseOriginal would throw there.
     */
    private Boolean useOriginal = true;
    private final PictureClickListener clickListener;
    /**
     * Shared with the caller; rows read it at bind time and at tap time but never change it.
     */
    private final List<Picture> selectedPictures;
    private final IndexedClickListener<String> nameClickListener;
    private boolean selectionMode;

    public PictureAdapter(
            Context context,
            OrderedRealmCollection<Picture> pictures,
            List<Picture> selectedPictures,
            IndexedClickListener<String> onNameClick,
            PictureClickListener clickListener
        ) {
        // The true argument turns on Realm's automatic updates, so changes to the collection
        // refresh the rows.
        super(pictures, true);
        this.context = context;
        this.clickListener = clickListener;
        this.selectedPictures = selectedPictures;
        this.nameClickListener = onNameClick;
    }

    @Override
    public void onBindViewHolder(final PictureHolder holder, int position) {
        final Picture picture = getItem(position);
        holder.bind(context, picture, position);
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.picture_item, parent, false);

        return new PictureHolder(view);
    }

    public void setUseOriginal(Boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public void onViewRecycled(PictureHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            Glide.clear(holder.imageView);
        }
    }

    public class PictureHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ImageView selectedIcon;

        public PictureHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            selectedIcon = view.findViewById(R.id.selected);
        }

        public void bind(final Context context, final Picture picture, final int position) {
           // Any pending Glide load and the previous image are cleared first, so a recycled row
           // neither shows the old picture nor receives its late result.
           Glide.clear(imageView);
           imageView.setImageURI(null);
           imageView.setImageDrawable(null);

           Uri path = Uri.fromFile(
               new File(useOriginal ? picture.getOriginalPreviewPath() : picture.getProcessedPath())
           );

           // Times are formatted to the second, so two edits within one second give the same
           // signature and the newer file may be served from memory.
           SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
           String originalModifiedAt = format.format(picture.getCreatedAt());
           String modifiedAt = picture.getModifiedAt() != null ?
               format.format(picture.getModifiedAt()) :
               originalModifiedAt;

           DrawableTypeRequest<Uri> request = Glide.with(context).load(path);
           // For example, a picture never edited keeps its creation time as its key; after an edit
           // the new modification time changes the key and Glide loads the file again.
           request.signature(new StringSignature(modifiedAt));
           // Disk caching is off, so a file rewritten at the same path is read from disk again
           // whenever the key changes.
           request.diskCacheStrategy(DiskCacheStrategy.NONE);
           request.into(imageView);

           // contains relies on Picture's equals to find a selected entry.
           if (selectedPictures.contains(picture)) {
               selectedIcon.setVisibility(View.VISIBLE);
           } else {
               selectedIcon.setVisibility(View.GONE);
           }

           if (selectionMode) {
               // With no click listener in selection mode, no new click handler is set on the row.
               if (clickListener != null) {
                   itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // The icon is flipped from the list's state before the listener runs,
                           // so it shows the reverse of what the list held at the tap.
                           if (selectedPictures.contains(picture)) {
                               selectedIcon.setVisibility(View.GONE);
                           } else {
                               selectedIcon.setVisibility(View.VISIBLE);
                           }
                           clickListener.onPictureClick(picture);
                       }
                   });
               }
           } else {
               if (nameClickListener != null) {
                   // Display uses the original preview, but the click reports the full original
                   // path. The path is fixed at bind time; the position is read at the tap, since
                   // inserts and removals shift rows without binding them again.
                   final String name = useOriginal ? picture.getOriginalPath() : picture.getProcessedPath();
                   itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           nameClickListener.onClick(getAdapterPosition(), name);
                       }
                   });
               }
           }
        }
    }
}
