package com.dorraro.jar.islamicquotes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String QUOTES = "{'status': {'a': {'id': '3', 'url': 'stubs/quote-green.png', 'comm': 'three'},"
            + "'b': {'id': '8', 'url': 'stubs/quote-blue.png', 'comm': 'eight'},"
            + "'c': {'id': '5', 'url': 'stubs/quote-red.png', 'comm': 'five'}}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity start(String database) throws Exception {
        File file = new File(folder.getRoot(), "database.json");
        Files.write(file.toPath(), database.getBytes("UTF-8"));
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
        String[] captions = {"#eight", "#five", "#three"};
        for (int i = 0; i < 3; i++) {
            View row = Launcher.row(activity.listView, i);
            assertEquals(captions[i], text(row.findViewById(R.id.commentaire)));
            assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
        }
    }
}
