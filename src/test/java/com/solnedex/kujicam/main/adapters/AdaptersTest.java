/*
 * Drives FilterListAdapter, ManageFilterAdapter and PictureAdapter on real RecyclerViews inside a
 * plain Robolectric activity. The tests check bound row content, drag moves, category collapsing,
 * selection and thumbnail loading. Background work is awaited by polling: waitFor idles the main
 * looper until a condition holds, so results posted from other threads get delivered. The row
 * helpers look rows up through their view holders, so every row they read must be laid out on the
 * tall screen set in Config. The static image and picture helpers build PNG files and Realm
 * Picture objects, and MainActivityTest uses them too.
 */
package com.solnedex.kujicam.main.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chahal.kujicam.R;
import com.solnedex.kujicam.edit.Filter;
import com.solnedex.kujicam.edit.FilterCategory;
import com.solnedex.kujicam.main.adapters.thumbnails.ThumbnailProvider;
import com.solnedex.kujicam.model.Picture;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The three list adapters on RecyclerViews in an activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class AdaptersTest {
    private Activity activity;
    /**
     * A 16x16 bitmap that every adapter gets as its default; the tests compare thumbnails and
     * drawn images with it by identity.
     */
    private final Bitmap defaultBitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call installs a new RecyclerView as the activity's content, replacing the previous one,
     * and idles the looper so rows are bound before it returns.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        activity.setContentView(list);
        settle();
        return list;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (thumbnails, image decoding) post its results to the main looper. */
    static void waitFor(BooleanSupplier done) {
        // Polls for at most 10 seconds, idling the main looper between sleeps of 10 ms. A
        // condition still false after that fails with "timed out", and an interrupt becomes an
        // AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The row must have a bound view holder; findViewHolderForAdapterPosition returns null for any
     * other row, and the lookup then throws.
     */
    private static String text(RecyclerView list, int row, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId)).getText().toString();
    }

    private static View view(RecyclerView list, int row, int viewId) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId);
    }

    /**
     * Filters with identity matrices, each named "Filter " plus its id. Only B gets a colour,
     * R.color.gray; the others get null, and in the manage list B's id column reads Recipe.
     */
    private static List<Filter> filters(String... ids) {
        List<Filter> filters = new ArrayList<>();
        for (String id : ids) {
            filters.add(new Filter(id, "Filter " + id, new ColorMatrix(), id.equals("B") ? R.color.gray : null));
        }
        return filters;
    }

    /**
     * Writes a black RGB PNG of the given size through javax ImageIO, which runs on the host JVM
     * without Android's Bitmap.
     */
    public static File image(File folder, String name, int width, int height) throws IOException {
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Builds an unmanaged Picture through its realmSet$ accessors. The original becomes
     * urlNoFilter, the preview thumbnailUrl and the processed file url. The creation date is id
     * seconds after the epoch, so id 2 gives 2000 ms.
     */
    public static Picture picture(long id, File original, File preview, File processed) {
        Picture picture = new Picture();
        picture.realmSet$id(id);
        picture.realmSet$urlNoFilter(original.getPath());
        picture.realmSet$thumbnailUrl(preview.getPath());
        picture.realmSet$url(processed.getPath());
        picture.realmSet$creationDate(new java.util.Date(id * 1000));
        return picture;
    }

    /**
     * Rows are category headers, each followed by its filters. Chosen starts empty and both
     * categories are expanded, so 2 headers + 3 filters = 5 rows.
     */
    @Test
    public void filterListChecksDragsTogglesAndMakesThumbnailsOnce() {
        List<String> filterOrder = new ArrayList<>();
        Set<String> selectedNames = new HashSet<>(Arrays.asList("Chosen", "All"));
        List<Filter> all = filters("A", "B", "C");
        List<b.b.a.c.a_2> categories = new ArrayList<>();
        categories.add(new FilterCategory("Chosen", R.color.category_chosen, new ArrayList<>()));
        categories.add(new FilterCategory("All", R.color.category_filters, all));
        FilterListAdapter adapter = new FilterListAdapter(activity, selectedNames, filterOrder, categories, null,
            defaultBitmap, new ThumbnailProvider());
        RecyclerView list = show(adapter, new LinearLayoutManager(activity));
        assertEquals(5, adapter.getItemCount());
        assertEquals("Chosen", text(list, 0, R.id.category_name));
        assertEquals("All", text(list, 1, R.id.category_name));
        assertEquals("Filter A", text(list, 2, R.id.name));
        assertEquals("C", text(list, 4, R.id.id));

        // Checking adds the filter to filterOrder and as a row of the first category.
        ((CheckBox) view(list, 2, R.id.active)).performClick();
        settle();
        ((CheckBox) view(list, 5, R.id.active)).performClick();
        settle();
        // C had moved from row 4 to row 5 once A's Chosen row was added. The rows are now Chosen,
        // A, C, All, A, B, C: 7 in all, with move handles only in the Chosen block.
        assertEquals(Arrays.asList("A", "C"), filterOrder);
        assertEquals(7, adapter.getItemCount());
        assertEquals("Filter A", text(list, 1, R.id.name));
        assertEquals("Filter C", text(list, 2, R.id.name));
        assertEquals(View.VISIBLE, view(list, 2, R.id.move_handler).getVisibility());
        assertEquals(View.GONE, view(list, 4, R.id.move_handler).getVisibility());

        // Drags move inside the ordered block only.
        assertTrue(adapter.onItemMove(1, 2));
        // Swapping rows 1 and 2 reverses the order list. Row 3 is the All header outside the
        // ordered block and row 0 is the Chosen header, so both of those moves are refused.
        assertEquals(Arrays.asList("C", "A"), filterOrder);
        assertFalse(adapter.onItemMove(1, 3));
        assertFalse("the header row takes no drop", adapter.onItemMove(1, 0));
        settle();

        // Unchecking removes both again.
        ((CheckBox) view(list, 4, R.id.active)).performClick();
        settle();
        // Row 4 was A under All. Unchecking it removes A from the order list and from Chosen,
        // leaving 6 rows: Chosen, C, All, A, B, C.
        assertEquals(Arrays.asList("C"), filterOrder);
        assertEquals(6, adapter.getItemCount());
        assertEquals(1, categories.get(0).a().size());

        // A tap on a category collapses or expands it and flips its name; row 0 stays.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        // Tapping All at row 2 drops its name from selectedNames and hides its 3 filters, which
        // leaves 3 rows with its show icon visible. Tapping Chosen changes nothing, and a second
        // tap on All brings back 6 rows.
        assertFalse(selectedNames.contains("All"));
        assertEquals(3, adapter.getItemCount());
        assertEquals(View.VISIBLE, view(list, 2, R.id.show).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertTrue(selectedNames.contains("Chosen"));
        assertEquals(3, adapter.getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertTrue(selectedNames.contains("All"));
        assertEquals(6, adapter.getItemCount());

        // Each thumbnail is made once, cached on its filter and shown again on the next bind.
        waitFor(() -> all.get(0).getThumbnail() != null && all.get(1).getThumbnail() != null);
        // Row 3 is A under All, so its image must be the very bitmap cached on filter A, not a new
        // one.
        Bitmap thumbnail = all.get(0).getThumbnail();
        adapter.notifyDataSetChanged();
        settle();
        assertSame(thumbnail, all.get(0).getThumbnail());
        assertSame(thumbnail, ((BitmapDrawable) ((ImageView) view(list, 3, R.id.image)).getDrawable()).getBitmap());
    }

    /**
     * Every filter is a draggable row with its active checkbox hidden. A move swaps the two ends
     * instead of shifting the rows between them: moving 0 to 2 turns 10, 20, 30 into 30, 20, 10.
     * After a rebind, row 0 shows C.
     */
    @Test
    public void manageListSwapsOrderIdsAndShowsTheRecipeLabel() {
        List<Filter> filters = filters("A", "B", "C");
        List<Long> orderIds = new ArrayList<>(Arrays.asList(10L, 20L, 30L));
        ManageFilterAdapter adapter = new ManageFilterAdapter(activity, filters, orderIds, defaultBitmap,
            new ThumbnailProvider());
        RecyclerView list = show(adapter, new LinearLayoutManager(activity));
        assertEquals(3, list.getChildCount());
        assertEquals("Filter B", text(list, 1, R.id.name));
        assertEquals("Recipe", text(list, 1, R.id.id));
        assertEquals(View.GONE, view(list, 1, R.id.active).getVisibility());
        assertEquals(View.VISIBLE, view(list, 1, R.id.move_handler).getVisibility());

        assertTrue(adapter.onItemMove(0, 2));
        assertEquals(Arrays.asList(30L, 20L, 10L), orderIds);
        adapter.notifyDataSetChanged();
        settle();
        assertEquals("rows follow the drag", "Filter C", text(list, 0, R.id.name));
        // C's thumbnail is made in the background; its width matches the 16x16 default bitmap
        // handed in.
        waitFor(() -> filters.get(2).getThumbnail() != null);
        assertEquals(16, filters.get(2).getThumbnail().getWidth());
    }

    /**
     * A slow provider blocks every thumbnail on a latch, so rows can be rebound to other filters
     * while the thumbnails of A and C are still pending. Once released, those thumbnails land on
     * their filters. They must not be drawn into the rows that now show B and D, which keep the
     * default bitmap B and D were given.
     */
    @Test
    public void aThumbnailMadeAfterItsRowShowsAnotherFilterLeavesThatRowAlone() {
        CountDownLatch release = new CountDownLatch(1);
        ThumbnailProvider slow = new ThumbnailProvider() {
            @Override
            public Bitmap createThumbnail(Context context, Filter filter, int position, Bitmap defaultBitmap) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return super.createThumbnail(context, filter, position, defaultBitmap);
            }
        };
        List<Filter> late = filters("A", "C");
        List<Filter> ready = filters("B", "D");
        ready.get(0).setThumbnail(defaultBitmap);
        ready.get(1).setThumbnail(defaultBitmap);

        // The manage list's only row is bound to B while A's thumbnail is still being made.
        List<Filter> rows = new ArrayList<>(late.subList(0, 1));
        // The row list can be changed, so row 0 can be replaced with B after A's thumbnail request
        // has started.
        ManageFilterAdapter manage = new ManageFilterAdapter(activity, rows, new ArrayList<>(Arrays.asList(1L)),
            defaultBitmap, slow);
        RecyclerView list = show(manage, new LinearLayoutManager(activity));
        rows.set(0, ready.get(0));
        manage.notifyDataSetChanged();
        settle();
        ImageView manageImage = (ImageView) view(list, 0, R.id.image);

        // In the filter list, collapsing "All" and expanding "More" binds C's row to D.
        Set<String> selectedNames = new HashSet<>(Arrays.asList("Chosen", "All"));
        // The rows start as Chosen, All, C, More; after the two taps they are Chosen, All, More,
        // D.
        List<b.b.a.c.a_2> categories = new ArrayList<>();
        categories.add(new FilterCategory("Chosen", R.color.category_chosen, new ArrayList<>()));
        categories.add(new FilterCategory("All", R.color.category_filters, late.subList(1, 2)));
        categories.add(new FilterCategory("More", R.color.category_filters, ready.subList(1, 2)));
        list = show(new FilterListAdapter(activity, selectedNames, new ArrayList<>(), categories, null,
            defaultBitmap, slow), new LinearLayoutManager(activity));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        ImageView filterImage = (ImageView) view(list, 3, R.id.image);
        assertEquals("Filter D", text(list, 3, R.id.name));

        // Releasing the latch lets the blocked thumbnails finish. The marker task goes to
        // AsyncTask's serial executor, which runs one task at a time in the order submitted, and
        // settle then delivers the results posted to the main looper.
        release.countDown();
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitFor(done::get);
        settle();
        assertNotNull(late.get(0).getThumbnail());
        assertNotNull(late.get(1).getThumbnail());
        assertSame(defaultBitmap, ((BitmapDrawable) manageImage.getDrawable()).getBitmap());
        assertSame(defaultBitmap, ((BitmapDrawable) filterImage.getDrawable()).getBitmap());
    }

    /**
     * PictureAdapter over live Realm results holding two 40x30 pictures, in a three-column grid. A
     * tap reports the adapter position and a path: the original file first, then the processed
     * file after setUseOriginal(false). In selection mode a tap shows the row's selected icon and
     * hands the Picture to the pick listener.
     */
    @Test
    public void galleryLoadsEachPictureReportsTapsAndFollowsCommits() throws IOException {
        File folder = activity.getFilesDir();
        Realm.init(activity);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (long id = 1; id <= 2; id++) {
            realm.copyToRealmOrUpdate(picture(id, image(folder, id + ".png", 40, 30),
                image(folder, id + "_preview.png", 40, 30), image(folder, id + "_processed.png", 40, 30)));
        }
        realm.commitTransaction();

        List<Picture> selected = new ArrayList<>();
        List<String> taps = new ArrayList<>();
        List<Picture> picked = new ArrayList<>();
        PictureAdapter adapter = new PictureAdapter(activity, realm.where(Picture.class).findAll(), selected,
            (position, path) -> taps.add(position + " " + new File(path).getName()), picked::add);
        RecyclerView list = show(adapter, new GridLayoutManager(activity, 3));
        assertEquals(2, list.getChildCount());
        // Images are decoded in the background, so the test waits until both rows have a drawable.
        waitFor(() -> ((ImageView) view(list, 0, R.id.image)).getDrawable() != null
            && ((ImageView) view(list, 1, R.id.image)).getDrawable() != null);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        adapter.setUseOriginal(false);
        adapter.notifyDataSetChanged();
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 1 tapped with originals gives "1 2.png"; row 0 tapped after the switch gives "0
        // 1_processed.png".
        assertEquals(Arrays.asList("1 2.png", "0 1_processed.png"), taps);

        adapter.setSelectionMode(true);
        adapter.notifyDataSetChanged();
        settle();
        View icon = view(list, 0, R.id.selected);
        assertEquals(View.GONE, icon.getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(1, picked.size());
        assertEquals(Long.valueOf(1), picked.get(0).realmGet$id());
        assertTrue("the adapter leaves the selection to its listener", selected.isEmpty());

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(picture(3, image(folder, "3.png", 40, 30),
            image(folder, "3_preview.png", 40, 30), image(folder, "3_processed.png", 40, 30)));
        realm.commitTransaction();
        // Settling lets the committed picture 3 reach the adapter before the rows are counted.
        settle();
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, list.getChildCount());
        assertNotNull(adapter.getItem(2));
        realm.close();
    }
}
