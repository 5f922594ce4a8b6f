/*
 * Checks that a tap on an entry's image goes to the right place in each of the five list adapters.
 * Entries with change_web "0" start an ACTION_VIEW intent whose v query parameter is the video id.
 * The other entries open web_view with their address under readUrl. A second test checks that
 * web_view loads the address it is given.
 */
package com.meldevo.youteshin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OpenEntryTest extends AppTest {

    /** Taps each row's image: the first is a YouTube entry, the second a web page. */
    private void assertOpens(Activity activity, ArrayAdapter adapter, int imageId) {
        // A null convertView and parent make the adapter inflate a fresh row for each call.
        adapter.getView(0, null, null).findViewById(imageId).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vid0", video.getData().getQueryParameter("v"));
        adapter.getView(1, null, null).findViewById(imageId).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(web_view.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/p", page.getStringExtra("readUrl"));
    }

    @Test
    public void everyAdapterPlaysYouTubeEntriesAndOpensTheRestInWebView() {
        // A plain Activity is enough to serve as the context and to record the activities that are
        // started.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String web = "https://example.com/p";
        String image = "https://example.com/p.png";
        ArrayList<video_item> items1 = new ArrayList<>(List.of(new video_item("a", "vid0", "", "0"), new video_item("b", web, image, "1")));
        assertOpens(activity, new main_adapter(activity, R.layout.data_list_view, items1), R.id.video_imageview);
        ArrayList<video_item_2> items2 = new ArrayList<>(List.of(new video_item_2("a", "vid0", "", "0"), new video_item_2("b", web, image, "1")));
        assertOpens(activity, new main_adapter_02(activity, R.layout.data_list_view_02, items2), R.id.video_imageview_02);
        ArrayList<video_item_3> items3 = new ArrayList<>(List.of(new video_item_3("a", "vid0", "", "0"), new video_item_3("b", web, image, "1")));
        assertOpens(activity, new main_adapter_03(activity, R.layout.data_list_view_03, items3), R.id.video_imageview_03);
        ArrayList<se_se_item> items4 = new ArrayList<>(List.of(new se_se_item("a", "vid0", "", "0"), new se_se_item("b", web, image, "1")));
        assertOpens(activity, new se_se_adapter(activity, R.layout.art_list_view, items4), R.id.se_se_video_imageview);
        // doc_item takes the image first, so its arguments are in another order but describe the
        // same two entries as the other lists.
        ArrayList<doc_item> items5 = new ArrayList<>(List.of(new doc_item("", "a", "vid0", "0"), new doc_item(image, "b", web, "1")));
        // doc_adapter uses art_list_view and se_se_adapter's image view, because it inherits
        // se_se_adapter's rows.
        assertOpens(activity, new doc_adapter(activity, R.layout.art_list_view, items5), R.id.se_se_video_imageview);
    }

    @Test
    public void webViewLoadsTheUrlItIsGiven() {
        Intent intent = new Intent().putExtra("readUrl", "https://example.com/p");
        web_view page = Robolectric.buildActivity(web_view.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        assertEquals("https://example.com/p", shadowOf(webView).getLastLoadedUrl());
    }
}
