/*
 * Prints the visible view tree of a freshly started MainActivity, one line per view, so the start
 * screen can be read as text.
 */
package com.solnedex.kujicam.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the README's start command, left out of the normal test run: starts
 * MainActivity in Robolectric, lets the main looper run and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the printed tree includes what that
        // work adds.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("MainActivity shows:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Walks the tree depth-first and indents each level two more spaces. A view that is not
     * VISIBLE is skipped together with all of its children. A line holds the class name, the id's
     * resource entry name when an id is set, a TextView's text and a RecyclerView's adapter row
     * count.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            line.append(" (").append(((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount())
                .append(" rows)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
