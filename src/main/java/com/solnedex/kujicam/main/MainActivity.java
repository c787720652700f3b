/*
 * Shows the stored pictures over a GL preview and lets the menu switch one RecyclerView between
 * the picture grid, the filter list and the filter-ordering list. onCreate hands the settings to
 * SettingsDefaults, opens the default Realm and gives the preview either a live camera renderer or
 * a renderer holding the decoded picture. Choices made in the lists live in fields that the
 * adapters share: selectedPictures with the picture adapter, filterOrder and selectedNames with
 * the filter list, and orderIds with the ordering list. The preview is paused and resumed along
 * with the activity, and onDestroy stops the camera, detaches the list and closes the Realm.
 */
package com.solnedex.kujicam.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chahal.kujicam.R;
import com.google.android.cameraview.f_2;
import com.solnedex.kujicam.edit.Filter;
import com.solnedex.kujicam.edit.FilterCategory;
import com.solnedex.kujicam.edit.PhotoEdits;
import com.solnedex.kujicam.interfaces.MovableAdapter;
import com.solnedex.kujicam.main.adapters.FilterListAdapter;
import com.solnedex.kujicam.main.adapters.ManageFilterAdapter;
import com.solnedex.kujicam.main.adapters.PictureAdapter;
import com.solnedex.kujicam.main.adapters.thumbnails.ThumbnailProvider;
import com.solnedex.kujicam.model.Picture;
import com.solnedex.kujicam.render.FilterRenderer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The gallery of stored pictures over a preview. Started plainly, the preview shows the camera;
 * started with a picture's path, it shows that picture through the editor's pipeline.
 */
public class MainActivity extends Activity {
    /**
     * A click on a gallery picture starts a new MainActivity with the picture's path under this
     * key, and onCreate reads the key to choose between camera mode and edit mode.
     */
    public static final String EXTRA_PICTURE_PATH = "picture_path";

    /**
     * Ids of the menu items, which onOptionsItemSelected switches on; each value must differ from
     * the others.
     */
    private static final int MENU_SELECTION_MODE = 1;
    private static final int MENU_USE_ORIGINAL = 2;
    private static final int MENU_GALLERY = 3;
    private static final int MENU_FILTER_LIST = 4;
    private static final int MENU_MANAGE_LIST = 5;

    private Realm realm;
    private GLSurfaceView preview;
    private f_2 camera;
    private RecyclerView list;
    private PictureAdapter pictureAdapter;
    /**
     * Filled and emptied by the picture adapter's toggle callback and read by that adapter, which
     * holds the same list.
     */
    private final List<Picture> selectedPictures = new ArrayList<>();
    /**
     * Ids of the chosen filters, in their shown order; showFilterList looks each one up in the
     * catalog, so every entry must be a catalog filter id or the lookup's -1 index throws.
     */
    private final List<String> filterOrder = new ArrayList<>();
    private final Set<String> selectedNames = new HashSet<>();
    /**
     * Catalog positions of the filters, in the order the manage list shows them; a five-filter
     * catalog starts as [0, 1, 2, 3, 4].
     */
    private final List<Long> orderIds = new ArrayList<>();
    private final ThumbnailProvider thumbnailProvider = new ThumbnailProvider();
    /**
     * The source image of every filter thumbnail.
     */
    private Bitmap defaultBitmap;
    private boolean selectionMode;
    /**
     * Starts true, and onCreateOptionsMenu checks its menu item to match.
     */
    private boolean useOriginal = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // SettingsDefaults reads every setting from this object, so it is set before anything
        // below runs.
        SettingsDefaults.setPreferences(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
        // Realm.init must run before getDefaultInstance; the instance stays open until onDestroy.
        Realm.init(this);
        realm = Realm.getDefaultInstance();

        preview = findViewById(R.id.preview);
        // GLSurfaceView takes the GLES version only before setRenderer.
        preview.setEGLContextClientVersion(2);
        String picturePath = getIntent().getStringExtra(EXTRA_PICTURE_PATH);
        // camera is made only on this branch, so it stays null in edit mode, which onDestroy
        // checks.
        if (picturePath == null) {
            FilterRenderer renderer = new FilterRenderer(this, true);
            preview.setRenderer(renderer);
            camera = new f_2(renderer);
            camera.start();
        } else {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, and that null is
            // then what the renderer gets.
            preview.setRenderer(editRenderer(BitmapFactory.decodeFile(picturePath)));
        }

        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        selectedNames.add(getString(R.string.chosen_filters));
        for (long id = 0; id < EffectCatalog.filters.length; id++) {
            orderIds.add(id);
        }

        list = findViewById(R.id.list);
        // The first callback opens the clicked picture in a new MainActivity in edit mode; the
        // second toggles the picture's selection.
        pictureAdapter = new PictureAdapter(this, realm.where(Picture.class).findAll(), selectedPictures,
            (position, path) -> startActivity(new Intent(this, MainActivity.class).putExtra(EXTRA_PICTURE_PATH, path)),
            picture -> {
                // remove returns false when the picture was not selected, so one click selects it
                // and the next click deselects it.
                if (!selectedPictures.remove(picture)) {
                    selectedPictures.add(picture);
                }
            });
        // Attached once, but MoveCallback checks the list's adapter on each drag, so it serves
        // whichever list is shown.
        new ItemTouchHelper(new MoveCallback()).attachToRecyclerView(list);
        showGallery();
    }

    /** The editor's renderer for a picture, with the settings of a new edit. */
    private FilterRenderer editRenderer(Bitmap bitmap) {
        // ColorMatrix postConcat applies its argument after what is already there, so the matrices
        // take effect in the order buildColorMatrices returns them, starting from the identity.
        FilterRenderer renderer = new FilterRenderer(this);
        PhotoEdits edits = new PhotoEdits(true);
        ColorMatrix colorMatrix = new ColorMatrix();
        for (ColorMatrix matrix : edits.buildColorMatrices()) {
            colorMatrix.postConcat(matrix);
        }
        renderer.setColorMatrix(colorMatrix);
        renderer.setAspectMode(edits.getFitMode());
        renderer.setFlipMode(edits.getMirror());
        renderer.setOrientation(edits.getRotation());
        renderer.setPendingFrame(bitmap);
        return renderer;
    }

    private void showGallery() {
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(pictureAdapter);
    }

    private void showFilterList() {
        // Builds the chosen category in the order of filterOrder.
        List<Filter> chosen = new ArrayList<>();
        for (String id : filterOrder) {
            chosen.add(EffectCatalog.filters[EffectCatalog.indexOf(EffectCatalog.filters, id)]);
        }
        // The chosen filters come first, then every catalog filter.
        List<b.b.a.c.a_2> categories = new ArrayList<>();
        categories.add(new FilterCategory(getString(R.string.chosen_filters), R.color.category_chosen, chosen));
        categories.add(new FilterCategory(getString(R.string.all_filters), R.color.category_filters,
            Arrays.asList(EffectCatalog.filters)));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FilterListAdapter(this, selectedNames, filterOrder, categories, null,
            defaultBitmap, thumbnailProvider));
    }

    /** The rows follow orderIds, the catalog positions in the order that drags left them. */
    private void showManageList() {
        // Each row is the catalog filter at the stored position, so dragging rows changes only
        // orderIds and never the catalog.
        List<Filter> rows = new ArrayList<>();
        for (long id : orderIds) {
            rows.add(EffectCatalog.filters[(int) id]);
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ManageFilterAdapter(this, rows, orderIds, defaultBitmap, thumbnailProvider));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SELECTION_MODE, Menu.NONE, R.string.selection_mode).setCheckable(true);
        menu.add(Menu.NONE, MENU_USE_ORIGINAL, Menu.NONE, R.string.use_original).setCheckable(true).setChecked(useOriginal);
        menu.add(Menu.NONE, MENU_GALLERY, Menu.NONE, R.string.gallery);
        menu.add(Menu.NONE, MENU_FILTER_LIST, Menu.NONE, R.string.filter_list);
        menu.add(Menu.NONE, MENU_MANAGE_LIST, Menu.NONE, R.string.manage_list);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SELECTION_MODE:
                // The flag, the menu check and the adapter are updated together, and the full
                // rebind makes every row show the new mode.
                selectionMode = !selectionMode;
                item.setChecked(selectionMode);
                pictureAdapter.setSelectionMode(selectionMode);
                pictureAdapter.notifyDataSetChanged();
                return true;
            case MENU_USE_ORIGINAL:
                useOriginal = !useOriginal;
                item.setChecked(useOriginal);
                pictureAdapter.setUseOriginal(useOriginal);
                pictureAdapter.notifyDataSetChanged();
                return true;
            case MENU_GALLERY:
                showGallery();
                return true;
            case MENU_FILTER_LIST:
                showFilterList();
                return true;
            case MENU_MANAGE_LIST:
                showManageList();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView needs the activity's pause and resume passed on to start and stop its
        // render thread.
        preview.onResume();
    }

    @Override
    protected void onPause() {
        preview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only camera mode has a camera to stop.
        if (camera != null) {
            camera.stop();
        }
        // The picture adapter holds results of this Realm, so it is detached before the Realm
        // closes.
        list.setAdapter(null);
        realm.close();
        super.onDestroy();
    }

    /** Hands drags of the rows that show a move handle to the list's MovableAdapter. */
    private class MoveCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // A row can be dragged only when the list's adapter is a MovableAdapter and the row
            // shows a visible move handle; rows without the handle return 0 and cannot move.
            View moveHandler = holder.itemView.findViewById(R.id.move_handler);
            boolean movable = recyclerView.getAdapter() instanceof MovableAdapter
                && moveHandler != null && moveHandler.getVisibility() == View.VISIBLE;
            // Drags go only up or down, and the swipe flags are 0, so no row can be swiped.
            return movable ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // getMovementFlags allows drags only under a MovableAdapter, so the cast holds for
            // every move that gets here; the result tells ItemTouchHelper whether the row moved.
            return ((MovableAdapter) recyclerView.getAdapter())
                .onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }
    }
}
