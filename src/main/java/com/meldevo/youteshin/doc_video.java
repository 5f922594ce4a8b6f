/*
 * Lists entries fetched page by page from the server's doc.php endpoint in a grid, and loads the
 * next page whenever the user stops scrolling at the bottom; a banner ad and one interstitial ad
 * are shown alongside. onCreate sets up the toolbar, requests the first page at offset 0 and
 * attaches a doc_adapter over the shared doc_item list. firstloaddata appends decoded rows to that
 * same list and then notifies the grid's adapter, so the list must stay the one instance the
 * adapter was built with. Ad setup runs in parallel and does not hold back the content load.
 */
package com.meldevo.youteshin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.meldevo.youteshin.MYLIB.OurVolley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class doc_video extends AppCompatActivity {

    /**
     * Backing list shared with the grid's adapter; rows are only appended, so earlier pages stay
     * on screen as later ones arrive.
     */
    private ArrayList<doc_item> doc_item;

    private AdView adView;

    private GridView doc_recyclerView;
    private ProgressBar doc_progressBar;

    private Toolbar toolbar;
    private TextView toolbar_textv;
    private Typeface tf;
    /**
     * Offset sent as page_start: it starts at 0 and grows by 10 each time the bottom of the grid
     * is reached.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_video);

        // The interstitial is requested only after the Mobile Ads SDK reports that it has finished
        // initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                personalAd();
            }
        });
        List<String> testDevices = Arrays.asList("F9D6F3B8483334A88D792DF4EC60DEF3");
        // Ad requests from the listed test device are served test ads instead of live ones.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        toolbar_textv = findViewById(R.id.toolbar_textv);
        tf = Typeface.createFromAsset(getAssets(), "mm3.ttf");
        toolbar_textv.setTypeface(tf);
        toolbar_textv.setText("Activities of the Education");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        doc_progressBar = findViewById(R.id.doc_progressBar);
        doc_item = new ArrayList<>();
        count = 0;

        // The first page is requested before the grid is looked up. The response handler casts the
        // grid's adapter, so the adapter must be attached before any response is handled.
        firstloaddata(count);

        doc_recyclerView = findViewById(R.id.doc_recyclerView);
        doc_adapter adapter = new doc_adapter(doc_video.this, R.layout.art_list_view, doc_item);

        doc_recyclerView.setAdapter(adapter);

        doc_recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // canScrollVertically(1) is false when nothing lies below, so this fires only once
                // the user has come to rest at the end of the grid. The first two such stops
                // request offsets 10 and then 20.
                if (!view.canScrollVertically(1) && scrollState == SCROLL_STATE_IDLE) {
                    // The offset is advanced before the request, so it counts pages asked for, not
                    // rows actually received.
                    count += 10;
                    firstloaddata(count);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        //Show ads
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    private InterstitialAd mInterstitialAd;

    private void personalAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        createInterstialAd(adRequest);
    }

    private void createInterstialAd(final AdRequest adRequest) {

        // Loads an ad with the unit id from resources; on success the ad is shown at once instead
        // of being kept for later.
        InterstitialAd.load(this,getString(R.string.app_interstitial_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        mInterstitialAd.show(doc_video.this);
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback(){
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }

                                }
                        );
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        // With no loaded ad, nothing is shown and the screen carries on without an
                        // interstitial.
                        mInterstitialAd = null;
                    }
                });
    }


    /**
     * Posts action=loadmore and page_start to Base_url + "doc.php" and expects a JSON array; each
     * element becomes one doc_item appended to the shared list.
     */
    private void firstloaddata(int page_start) {

        // The spinner stays visible while the request runs and is hidden as soon as a string
        // response arrives.
        doc_progressBar.setVisibility(View.VISIBLE);

        OurVolley ourVolley = new OurVolley(doc_video.this, Request.Method.POST, getString(R.string.Base_url) + "doc.php");
        OurVolley.addParams("action", "loadmore");
        OurVolley.addParams("page_start", String.valueOf(page_start));
        ourVolley.executeRequest(new OurVolley.MBVolleycallBack() {
            @Override
            public void getresponse(String response) throws JSONException {

                doc_progressBar.setVisibility(View.GONE);

                String name;
                String url;
                String imagelink;
                String change_web;

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objects = jsonArray.getJSONObject(i);
                        // downlink and imglink are decrypted with Java_AES_Cipher; change_web is
                        // stored as sent and later decides how the adapter shows the row.
                        url = Java_AES_Cipher.decrypt("YOUR_AES_KEY", objects.getString("downlink"));
                        name = Java_AES_Cipher.decrypt("YOUR_AES_KEY", objects.getString("downlink"));
                        imagelink = Java_AES_Cipher.decrypt("YOUR_AES_KEY", objects.getString("imglink"));
                        change_web = objects.getString("change_web");

                        doc_item.add(new doc_item(imagelink, name, url, change_web));
                    }


                } catch (JSONException e) {
                    // A malformed element stops the loop, but rows added before it stay in the
                    // list and are still shown by the notify call after the try block.
                    doc_progressBar.setVisibility(View.GONE);
                    Log.e("TAG", "doc.php page could not be read", e);
                }
                ((doc_adapter) doc_recyclerView.getAdapter()).notifyDataSetChanged();
            }

            // JSON-object responses are ignored; this endpoint is only handled through the string
            // callback.
            @Override
            public void getresponse(JSONObject response) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // The banner's resources are released together with the activity.
        if(adView != null)
            adView.destroy();
        if(mInterstitialAd != null){
            mInterstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; all other items go to the default handling.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
