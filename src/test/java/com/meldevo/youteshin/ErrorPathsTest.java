/*
 * Checks how the list screens and the cipher cope with bad input. The cases are a list reply that
 * is not a JSON array, a category list that breaks off partway, replies that never parse, and
 * values that cannot be decrypted. garble swaps an endpoint's handler so that the first N requests
 * get a fixed body and later ones get Backend's usual answer. Every request adds one to the shared
 * requests counter, which the tests then compare with the count they expect.
 */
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
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.Backend;

public class ErrorPathsTest extends AppTest {
    private static final String NOT_AN_ARRAY = "{\"error\":\"busy\"}";
    private final AtomicInteger requests = new AtomicInteger();

    /** The endpoint answers the first `garbled` requests with body, which the screen cannot read whole. */
    private void garble(String endpoint, int garbled, String body) throws Exception {
        replace(endpoint, exchange -> {
            // incrementAndGet counts this request before the comparison. With garbled at 1, only
            // the first request gets body and the second goes to Backend.answer.
            if (requests.incrementAndGet() <= garbled) {
                exchange.getRequestBody().readAllBytes();
                // A length of 0 makes HttpServer send the reply chunked, so body can be written
                // without giving its size first.
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                Backend.answer(exchange);
            }
        });
    }

    @Test
    public void aListThatIsNotAnArrayAddsNothingAndHidesTheSpinner() throws Exception {
        // Integer.MAX_VALUE garbles every request to movie.php, so no retry could ever get a good
        // reply.
        garble("movie.php", Integer.MAX_VALUE, NOT_AN_ARRAY);
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        // The main screen is started with the intent the splash screen fires.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ProgressBar spinner = main.findViewById(R.id.progressBar01);
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(0, ((GridView) main.findViewById(R.id.recyclerView01)).getCount());
        // Exactly one request: a reply that is not an array is not asked for again.
        assertEquals(1, requests.get());
    }

    @Test
    public void categoriesThatBreakOffAreAskedForAgainWithoutKeepingTheFirstPart() throws Exception {
        // One whole category, then one without its fields.
        String id = Backend.encrypt("YOUR_AES_KEY", "1");
        String title = Backend.encrypt("YOUR_AES_KEY", "Family Drama");
        garble("category.php", 1, "[{\"id\":\"" + id + "\",\"title\":\"" + title + "\"},{}]");
        series_video series = Robolectric.buildActivity(series_video.class).setup().get();
        RecyclerView list = series.findViewById(R.id.se_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // It first waits for at least three rows and then checks for exactly three. The rows come
        // from the second, whole reply alone, and the good row from the broken reply is not kept
        // beside them.
        assertEquals(3, list.getAdapter().getItemCount());
        waitFor(() -> list.getChildCount() == 3);
        // Two requests: the broken one and the retry that succeeded.
        assertEquals(2, requests.get());
    }

    @Test
    public void categoriesThatNeverParseAreAskedForAFewTimesOnly() throws Exception {
        garble("category.php", Integer.MAX_VALUE, NOT_AN_ARRAY);
        Robolectric.buildActivity(series_video.class).setup();
        waitFor(() -> requests.get() >= 4);
        // Waits a further half second after the fourth request so that a fifth request would have
        // time to show up and fail the count.
        long settle = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(4, requests.get());
    }

    @Test
    public void aValueThatCannotBeDecryptedGivesNull() {
        // An IV and less than one block: a wrong key cannot serve here, as its padding can check out by chance.
        assertNull(Java_AES_Cipher.decrypt("K@K@Htik3", Base64.getEncoder().encodeToString(new byte[20])));
        // Text that is not Base64 makes Base64.decode throw IllegalArgumentException, and decrypt
        // turns that into null as well.
        assertNull(Java_AES_Cipher.decrypt("K@K@Htik3", "not base64 at all!"));
    }
}
