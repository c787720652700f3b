/*
 * Starts MainActivity under Robolectric over two pictures written to the default Realm.
 * GlslangGLES20 stands in for the GL calls, so the preview renderer can run. The renderer is taken
 * from the preview GLSurfaceView by reflection and driven by hand on the test thread, which
 * returns its captured bitmap. One test follows a tap on a gallery row into a second MainActivity
 * showing that picture. The other walks the options menu through selection, the filter lists and
 * drag handling.
 */
package com.solnedex.kujicam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chahal.kujicam.R;
import com.solnedex.kujicam.main.adapters.AdaptersTest;
import com.solnedex.kujicam.main.adapters.FilterListAdapter;
import com.solnedex.kujicam.main.adapters.ManageFilterAdapter;
import com.solnedex.kujicam.render.FilterRenderer;
import com.solnedex.kujicam.render.GlslangGLES20;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

/** MainActivity as the app starts it, over pictures stored through the database API. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlslangGLES20.class)
public class MainActivityTest {

    /**
     * Writes pictures 1 and 2 into the app's files folder. The originals are 60 × id wide and 40
     * high, so 60x40 and 120x40; previews and processed images are 30x20. copyToRealmOrUpdate
     * replaces a picture that has the same id, so a second call adds no rows.
     */
    private static void storePictures() throws IOException {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        File folder = RuntimeEnvironment.getApplication().getFilesDir();
        for (long id = 1; id <= 2; id++) {
            realm.copyToRealmOrUpdate(AdaptersTest.picture(id, AdaptersTest.image(folder, id + ".png", 60 * (int) id, 40),
                AdaptersTest.image(folder, id + "_preview.png", 30, 20),
                AdaptersTest.image(folder, id + "_processed.png", 30, 20)));
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Depends on GLSurfaceView holding its renderer in a private field named mRenderer.
     */
    private static FilterRenderer renderer(MainActivity activity) {
        GLSurfaceView preview = activity.findViewById(R.id.preview);
        return ReflectionHelpers.getField(preview, "mRenderer");
    }

    /** Runs the renderer's callbacks, as GLSurfaceView's thread would, and returns a capture. */
    private static Bitmap drawAndCapture(FilterRenderer renderer) {
        // Surface callbacks come before any drawing, as on GLSurfaceView's thread; the surface is
        // 120x80.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 120, 80);
        renderer.onDrawFrame(null);
        // The first frame leaves no capture; only the second returns one.
        assertNull(renderer.takeCapturedBitmap());
        renderer.onDrawFrame(null);
        return renderer.takeCapturedBitmap();
    }

    @Test
    public void showsStoredPicturesAndATapShowsOneInTheEditPreview() throws IOException {
        storePictures();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
        assertNotNull("the camera preview draws", drawAndCapture(renderer(activity)));

        // Tapping row 1, which is picture 2, starts MainActivity again with that picture's
        // original path; the test then starts that intent as the editor.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getStringExtra(MainActivity.EXTRA_PICTURE_PATH).endsWith("/2.png"));

        MainActivity editor = Robolectric.buildActivity(MainActivity.class, shown).setup().get();
        Bitmap captured = drawAndCapture(renderer(editor));
        // The 120x40 picture fits the 120x80 preview's width.
        assertEquals(120, captured.getWidth());
        assertEquals(40, captured.getHeight());
    }

    @Test
    public void optionsMenuSelectsPicturesAndSwitchesLists() throws IOException {
        storePictures();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list);

        // After menu item 1, each tap toggles the row's selected icon. Three taps leave it
        // selected, and it stays visible after a full rebind.
        assertTrue(shadowOf(activity).clickMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.selected).getVisibility());
        row.performClick();
        assertEquals(View.GONE, row.findViewById(R.id.selected).getVisibility());
        row.performClick();
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the picture stays selected", View.VISIBLE,
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected).getVisibility());

        // Only rows that show a move handle can be dragged, and a drag reaches the adapter.
        ItemTouchHelper.Callback drags = ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
        // The touch helper is the list's first item decoration; its callback is read once here and
        // reused after the adapter changes. Picture rows give 0 movement flags.
        assertEquals(0, drags.getMovementFlags(list, list.findViewHolderForAdapterPosition(0)));
        // Menu item 4 shows the filter list and item 5 the manage list, whose first row can be
        // dragged onto row 2; item 3 brings back the two pictures.
        shadowOf(activity).clickMenuItem(4);
        assertTrue(list.getAdapter() instanceof FilterListAdapter);
        shadowOf(activity).clickMenuItem(5);
        assertTrue(list.getAdapter() instanceof ManageFilterAdapter);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertTrue(drags.getMovementFlags(list, first) != 0);
        assertTrue(drags.onMove(list, first, list.findViewHolderForAdapterPosition(2)));
        shadowOf(activity).clickMenuItem(3);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
