/*
 * Lists the app's categories in a vertical RecyclerView. A single POST to category.php with action
 * loadmore and no offset returns them, and each entry's id and title are decrypted into a se_item.
 * A parse failure clears what was added and requests the whole list again, sharing one counter
 * across attempts. A banner loads in onCreate, while the interstitial path personalAd →
 * createInterstialAd shows its ad as soon as it loads.
 */
package com.meldevo.youteshin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class series_video extends AppCompatActivity {

    private Typeface tf;
    private TextView toolbar_textv;
    private Toolbar toolbar;
    private RecyclerView se_recyclerview;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Handed to the adapter in onCreate. firstloaddata appends to it, and it is cleared only
     * before a retry.
     */
    private ArrayList<se_item> se_item;
    private se_adapter se_adapter;
    private ProgressBar se_progressBar;

    private InterstitialAd mInterstitialAd;
    private AdView adView;
    /**
     * Counts parse failures for this activity instance and is never reset. Because of the
     * post-increment compare, failures one to three retry (with retries at 0, 1 and 2), and a
     * fourth does not, since 3 < 3 is false.
     */
    private int retries;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_video);
        // start Admob Setup
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // end Admob Setup
        List<String> testDeviceIds = Arrays.asList("F9D6F3B8483334A88D792DF4EC60DEF3");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        ////////////// Font Setup ////////////
        toolbar_textv=findViewById(R.id.toolbar_textv);
        tf=Typeface.createFromAsset(getAssets(),"mm3.ttf");
        toolbar_textv.setTypeface(tf);
        // The title is fixed text drawn in the custom font from assets.
        toolbar_textv.setText("Activities of the Category");
        //////// Toolbar ////////////////////
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        se_progressBar=findViewById(R.id.se_progressBar);
        se_item=new ArrayList<>();
        // Categories load once per screen creation; there is no paging or scroll listener here.
        firstloaddata();
        se_recyclerview=findViewById(R.id.se_recyclerview);
        linearLayoutManager=new LinearLayoutManager(this);
        // A default LinearLayoutManager lays out rows in a single vertical list.
        se_recyclerview.setLayoutManager(linearLayoutManager);
        se_adapter =new se_adapter(this,se_item);
        se_recyclerview.setAdapter(se_adapter);

        adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int pos=item.getItemId();
        switch (pos){
            // The Up arrow finishes the activity, returning to the one below.
            case android.R.id.home:finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void personalAd() {
        // Builds a default ad request and passes it to createInterstialAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        createInterstialAd(adRequest);
    }

    private void createInterstialAd(AdRequest adRequest) {
        InterstitialAd.load(this,getString(R.string.app_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        // Shown immediately on load; the callback set next clears the field once
                        // the ad appears.
                        mInterstitialAd.show(series_video.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // No reload is attempted after a failed load.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Fetches all categories in one request, with no offset, adds each decrypted title and id and
     * tells the list's adapter.
     */
    private void firstloaddata() {
        // The spinner shows while the request is pending and is hidden first thing in the reply
        // handler.
        se_progressBar.setVisibility(View.VISIBLE);
        OurVolley ourVolley=new OurVolley(this,Request.Method.POST,getString(R.string.Base_url)+"category.php");
        ourVolley.addParams("action","loadmore");
        ourVolley.executeRequest(new OurVolley.MBVolleycallBack() {
            @Override
            public void getresponse(JSONObject result) {

            }

            @Override
            public void getresponse(String result) throws JSONException {
                se_progressBar.setVisibility(View.GONE);
                try{
                    // Expects a JSON array of objects with id and title, both decrypted with the
                    // same key. se_item takes the title first and then the id.
                    JSONArray jsonArray=new JSONArray(result);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String groupid=jsonObject.getString("id");
                        groupid=Java_AES_Cipher.decrypt("YOUR_AES_KEY",groupid);
                        String gtitle=jsonObject.getString("title");
                        gtitle=Java_AES_Cipher.decrypt("YOUR_AES_KEY",gtitle);
                        se_item.add(new se_item(gtitle,groupid));
                    }
                }catch (JSONException e){
                    se_progressBar.setVisibility(View.GONE);
                    // A parse failure drops the items this reply added and requests the whole list
                    // again, up to three times.
                    if (retries++ < 3) {
                        // Clearing drops the rows this reply added before the bad entry, so the
                        // retried request does not duplicate them.
                        se_item.clear();
                        firstloaddata();
                    }
                }
                // Runs after success and after failure; after a clear the list shows empty until
                // the retried reply arrives.
                se_adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Destroying the banner releases its resources along with the activity.
            adView.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        super.onDestroy();
    }
}
