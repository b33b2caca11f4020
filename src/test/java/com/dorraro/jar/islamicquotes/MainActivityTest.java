/*
 * Each test writes a JSON database to a temporary file, names it in the firebase.database.file
 * property and builds MainActivity, so the app reads that file as its server. The file is reread
 * at every listener registration, so a test can change it after start to alter later reads. Native
 * graphics mode lets a drawn image be checked pixel by pixel.
 */
package com.dorraro.jar.islamicquotes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Keys a, b, c hold ids 3, 8, 5, so neither key nor file order matches the expected 8, 5, 3;
     * each url has its own colour so images can be told apart.
     */
    private static final String QUOTES = "{'status': {'a': {'id': '3', 'url': 'stubs/quote-green.png', 'comm': 'three'},"
            + "'b': {'id': '8', 'url': 'stubs/quote-blue.png', 'comm': 'eight'},"
            + "'c': {'id': '5', 'url': 'stubs/quote-red.png', 'comm': 'five'}}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity start(String database) throws Exception {
        File file = new File(folder.getRoot(), "database.json");
        Files.write(file.toPath(), database.getBytes("UTF-8"));
        // Set before building, because the activity already reads the database during setup.
        System.setProperty("firebase.database.file", file.getPath());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startListsQuotesHighestIdFirst() throws Exception {
        MainActivity activity = start(QUOTES);

        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(3, activity.listView.getAdapter().getItemCount());
        // Captions come out with a leading # and in descending id order.
        String[] captions = {"#eight", "#five", "#three"};
        for (int i = 0; i < 3; i++) {
            View row = Launcher.row(activity.listView, i);
            assertEquals(captions[i], text(row.findViewById(R.id.commentaire)));
            assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
        }
    }

    /** Taps the second row on screen, id 5, and returns the image of the dialog that opens. */
    private static ImageView tapSecondRow(MainActivity activity) throws Exception {
        // The dialog and its image appear only after runUntil drives the main looper, not on the
        // click alone.
        Launcher.row(activity.listView, 1).performClick();
        Launcher.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img)).getDrawable() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img);
    }

    @Test
    public void tapShowsTheTappedQuotesImage() throws Exception {
        ImageView image = tapSecondRow(start(QUOTES));

        // Draws the dialog image into an offscreen bitmap at its laid-out size so a real pixel can
        // be read.
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        // Red wins when its channel is over twice each other one: (200, 40, 40) passes, a blue
        // (40, 60, 200) fails.
        int pixel = shown.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        // id 5's image is the red one; the first row's is blue, the file's first child's green.
        assertTrue(Color.red(pixel) > 2 * Color.green(pixel) && Color.red(pixel) > 2 * Color.blue(pixel));
    }

    @Test
    public void tapOnQuoteGoneFromDatabaseOpensEmptyDialog() throws Exception {
        MainActivity activity = start(QUOTES);
        // The quoted '5' occurs only as c's id, so only that id becomes 6, after the list was
        // built with 5; the tapped row's id is then gone from the file.
        Files.write(new File(folder.getRoot(), "database.json").toPath(), QUOTES.replace("'5'", "'6'").getBytes("UTF-8"));

        // tapSecondRow waits for a drawable that never comes here, so this test spends the full
        // ten-second timeout first.
        assertNull(tapSecondRow(activity).getDrawable());
    }

    @Test
    public void offlineStartOffersSettings() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // controller.get() gives the activity before onCreate, so the network is already gone when
        // setup runs.
        MainActivity activity = controller.setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection", text(dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)));
        assertEquals("No internet connection on your device. Would you like to enable it?",
                text(dialog.findViewById(android.R.id.message)));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver the click through a posted message, so the looper is idled
        // before reading the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, intent.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Offline, no data arrives: the list gets no adapter and the spinner stays visible.
        assertNull(activity.listView.getAdapter());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
    }
}
