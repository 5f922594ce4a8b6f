package com.meldevo.youteshin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.Backend;

public class ErrorPathsTest extends AppTest {
    private final AtomicInteger requests = new AtomicInteger();

    /** The endpoint answers the first `garbled` requests with a body that is not a JSON array. */
    private void garble(String endpoint, int garbled) throws Exception {
        replace(endpoint, exchange -> {
            if (requests.incrementAndGet() <= garbled) {
                exchange.getRequestBody().readAllBytes();
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write("{\"error\":\"busy\"}".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                Backend.answer(exchange);
            }
        });
    }

    @Test
    public void aListThatIsNotAnArrayAddsNothingAndHidesTheSpinner() throws Exception {
        garble("movie.php", Integer.MAX_VALUE);
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ProgressBar spinner = main.findViewById(R.id.progressBar01);
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(0, ((GridView) main.findViewById(R.id.recyclerView01)).getCount());
        assertEquals(1, requests.get());
    }

    @Test
    public void categoriesThatAreNotAnArrayAreAskedForAgain() throws Exception {
        garble("category.php", 1);
        series_video series = Robolectric.buildActivity(series_video.class).setup().get();
        RecyclerView list = series.findViewById(R.id.se_recyclerview);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(2, requests.get());
    }

    @Test
    public void aValueThatCannotBeDecryptedGivesNull() {
        assertNull(Java_AES_Cipher.decrypt("K@K@Htik3", Backend.encrypt("YOUR_AES_KEY", "River of Gold")));
        assertNull(Java_AES_Cipher.decrypt("K@K@Htik3", "not base64 at all!"));
    }
}
