/*
 * Builds MainActivity through setup under Robolectric and prints the spinner state and one line
 * per list row. Each row is reached through row, which scrolls to it and drives runUntil, since a
 * row has no view holder until it is laid out and its image arrives later through the main looper.
 * MainActivityTest reuses both helpers.
 */
package com.dorraro.jar.islamicquotes;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: does the host's part under Robolectric and prints what the screen shows.
 * Run it with mvn test -Dtest=Launcher, and -Dfirebase.database.file=FILE for another database.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.listView;
        // With no adapter, as when the device is offline, zero rows are printed instead of a
        // NullPointerException.
        int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        System.out.println("spinner " + (activity.progressBar.getVisibility() == View.VISIBLE ? "showing" : "hidden")
                + ", " + rows + " rows");
        for (int i = 0; i < rows; i++) {
            View row = row(list, i);
            System.out.println(((TextView) row.findViewById(R.id.commentaire)).getText() + "  image "
                    + (((ImageView) row.findViewById(R.id.image)).getDrawable() != null ? "set" : "not set"));
        }
    }

    /** Scrolls the list to the row at position and runs the main looper until its image is set. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // The holder is null until the row is laid out; && keeps the second lookup from running
        // before then.
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null && ((ImageView)
                list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image)).getDrawable() != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until done holds, for ten seconds at most, while Glide loads off it. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // On timeout this returns quietly; row then hands back a row without an image, or throws a
        // NullPointerException if the row never appeared.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
    }
}
