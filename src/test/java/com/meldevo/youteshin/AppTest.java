package com.meldevo.youteshin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubs.Backend;

/** Runs the app under Robolectric against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<String> replaced = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.start();
    }

    @After
    public void restoreBackend() throws IOException {
        for (String endpoint : replaced) {
            Backend.start().removeContext(Backend.PATH + endpoint);
        }
    }

    /** Answers endpoint with handler instead of the stand-in until the test ends. */
    void replace(String endpoint, HttpHandler handler) throws IOException {
        Backend.start().createContext(Backend.PATH + endpoint, handler);
        replaced.add(endpoint);
    }

    /** Keeps the main looper running, as the host does, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The name shown in the grid's first cell, once the grid shows one. */
    static String firstName(GridView grid, int nameId) throws InterruptedException {
        waitFor(() -> grid.getChildCount() > 0);
        return ((TextView) grid.getChildAt(0).findViewById(nameId)).getText().toString();
    }

    /**
     * Scrolls a grid that shows its first page to its end and stops there, as a user does to see
     * the next page, then waits for the next page, which the grid's adapter must tell the grid of.
     */
    static void stopAtBottomForTheNextPage(GridView grid) throws InterruptedException {
        assertEquals(10, grid.getCount());
        AtomicBoolean notified = new AtomicBoolean();
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notified.set(true);
            }
        });
        grid.setSelection(grid.getCount() - 1);
        waitFor(() -> !grid.canScrollVertically(1));
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(grid, "mOnScrollListener");
        listener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> grid.getCount() == 12);
        assertTrue(notified.get());
    }
}
