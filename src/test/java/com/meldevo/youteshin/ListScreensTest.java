/*
 * Drives the category list, one category's videos and the education grid against Backend. Each
 * screen must show the expected first entry, and each grid must load its next page when stopped at
 * the bottom. The first test holds the category reply on a latch until an observer is registered
 * on the RecyclerView's adapter. This checks that the adapter announces data that arrives after
 * the list is already on screen.
 */
package com.meldevo.youteshin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import stubs.Backend;

public class ListScreensTest extends AppTest {

    @Test
    public void categoriesListAndOpenOneCategory() throws Exception {
        // The reply waits until the list is on screen, as it does over a slow network.
        CountDownLatch shown = new CountDownLatch(1);
        replace("category.php", exchange -> {
            try {
                // Only the server thread waits here, not the main looper. If the ten seconds run
                // out, await returns and the reply goes out anyway.
                shown.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            Backend.answer(exchange);
        });
        series_video series = Robolectric.buildActivity(series_video.class).setup().get();
        RecyclerView list = series.findViewById(R.id.se_recyclerview);
        AtomicBoolean notified = new AtomicBoolean();
        // The observer is registered before countDown, so onChanged can only come from the late
        // reply.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified.set(true);
            }
        });
        shown.countDown();
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(notified.get());
        TextView title = list.getChildAt(0).findViewById(R.id.se_textView1);
        assertEquals("Family Drama", title.getText().toString());

        // Clicking the row's layoutrow view must start se_se_video with the category's id and
        // title as extras.
        list.getChildAt(0).findViewById(R.id.layoutrow).performClick();
        Intent opened = shadowOf(series).getNextStartedActivity();
        assertEquals(se_se_video.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("group_id"));
        assertEquals("Family Drama", opened.getStringExtra("group_name"));
    }

    @Test
    public void categoryVideosShowTheGroupAndPageOnAndUpCloses() throws Exception {
        // se_se_video is started directly with the extras a category row sends.
        Intent intent = new Intent().putExtra("group_id", "1").putExtra("group_name", "Family Drama");
        se_se_video videos = Robolectric.buildActivity(se_se_video.class, intent).setup().get();
        // The toolbar title is taken from the group_name extra.
        assertEquals("Family Drama", ((TextView) videos.findViewById(R.id.toolbar_textv)).getText().toString());
        GridView grid = videos.findViewById(R.id.se_se_recyclerView);
        assertEquals("Home Again Ep 1", firstName(grid, R.id.se_se_movie_name));
        stopAtBottomForTheNextPage(grid);

        // A RoboMenuItem with android.R.id.home plays the part of the toolbar's up arrow.
        videos.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(videos.isFinishing());
    }

    @Test
    public void educationShowsItsEntriesAndPagesOn() throws Exception {
        doc_video docs = Robolectric.buildActivity(doc_video.class).setup().get();
        GridView grid = docs.findViewById(R.id.doc_recyclerView);
        // doc.php sends no name: each entry is named by its link.
        assertEquals("docVid01x", firstName(grid, R.id.se_se_movie_name));
        stopAtBottomForTheNextPage(grid);
    }
}
