/*
 * Checks what the splash screen does with stored login details. With none it opens MainActivity
 * without calling login_return.php. With some it posts them and opens MainActivity whether or not
 * the user is known. A reply that is not JSON makes it post again, and after four unreadable
 * replies it opens MainActivity anyway. startWith stores the credentials in My_Secrete encrypted
 * with AESCrypt. recordLogins keeps every posted body and spoils the first N replies.
 */
package com.meldevo.youteshin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.scottyab.aescrypt.AESCrypt;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.Backend;

public class SplashscreenTest extends AppTest {
    private final List<String> logins = new ArrayList<>();

    private Intent startWith(String username, String password) throws Exception {
        if (username != null) {
            // Both values are encrypted with AESCrypt before they are stored, and commit makes
            // them readable before the splash screen starts.
            RuntimeEnvironment.getApplication().getSharedPreferences("My_Secrete", Context.MODE_PRIVATE).edit()
                    .putString("username", AESCrypt.encrypt("YOUR_PREFS_KEY", username))
                    .putString("password", AESCrypt.encrypt("YOUR_PREFS_KEY", password)).commit();
        }
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // return it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Records each login the stand-in receives; the first `garbled` replies are not JSON. */
    private void recordLogins(int garbled) throws Exception {
        replace("login_return.php", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            logins.add(new String(body, StandardCharsets.UTF_8));
            // logins.size() already includes this request, so with garbled at 1 only the first
            // reply is spoiled.
            if (logins.size() <= garbled) {
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write("<html>busy</html>".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                // The body has already been read, so setStreams puts it back as the request stream
                // and Backend.answer can read the form fields.
                exchange.setStreams(new ByteArrayInputStream(body), null);
                Backend.answer(exchange);
            }
        });
    }

    @Test
    public void withNothingStoredOpensMainActivityAtOnce() throws Exception {
        recordLogins(0);
        assertEquals(MainActivity.class.getName(), startWith(null, null).getComponent().getClassName());
        // No post at all: when no username is stored, no login request is made.
        assertEquals(0, logins.size());
    }

    @Test
    public void storedCredentialsArePostedAndMainActivityOpens() throws Exception {
        recordLogins(0);
        // A user the stand-in knows (status 0), then one it does not (another status).
        assertEquals(MainActivity.class.getName(), startWith("maung", "mingalar123").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), startWith("nobody", "wrong").getComponent().getClassName());
        assertEquals(2, logins.size());
        // Each post carries both fields as form data.
        assertTrue(logins.get(0).contains("username=maung") && logins.get(0).contains("password=mingalar123"));
        assertTrue(logins.get(1).contains("username=nobody") && logins.get(1).contains("password=wrong"));
    }

    @Test
    public void aReplyThatIsNotJsonStartsOver() throws Exception {
        recordLogins(1);
        assertEquals(MainActivity.class.getName(), startWith("maung", "mingalar123").getComponent().getClassName());
        // The first reply is HTML, so a second post follows, and its JSON reply lets the screen go
        // on.
        assertEquals(2, logins.size());
    }

    @Test
    public void repliesThatAreNeverJsonStillOpenMainActivity() throws Exception {
        recordLogins(Integer.MAX_VALUE);
        assertEquals(MainActivity.class.getName(), startWith("maung", "mingalar123").getComponent().getClassName());
        // Four posts in all: after that the retries stop and MainActivity opens anyway.
        assertEquals(4, logins.size());
    }
}
