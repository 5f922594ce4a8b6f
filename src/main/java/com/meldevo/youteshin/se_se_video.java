/*
 * Shows one group's videos as a grid that grows page by page: the group id and name arrive in the
 * launching intent's extras, firstloaddata posts the id with a page offset to drama.php, and each
 * reply's decrypted entries are appended to the list the grid adapter shows. The scroll listener
 * raises count by 10 and requests the next page each time the grid comes to rest at its bottom.
 * Once ads initialization completes, an interstitial is loaded and shown as soon as it arrives,
 * and a banner loads independently. onDestroy releases the banner.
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

public class se_se_video extends AppCompatActivity {

    private Typeface tf;
    private TextView toolbar_textv;
    private Toolbar toolbar;
    private GridView se_se_recyclerView;

    /**
     * Every fetched page is appended here and the list is never cleared. The same list object is
     * handed to the adapter at creation, and notifyDataSetChanged tells the grid about additions.
     */
    private ArrayList<se_se_item> se_se_item;
    private se_se_adapter se_se_adapter;

    private ProgressBar se_se_progressBar;
    private String group_id,group_name;
    /**
     * page_start of the latest request. It starts at 0 and grows by 10 per bottom-reached stop, so
     * successive requests send 0, 10, 20 and so on.
     */
    private int count;
    /**
     * Holds the loaded interstitial until it is shown. It is set back to null after it shows, when
     * loading fails, and in onDestroy.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_se_se_video);
        // get group id from previous page
        Bundle bundle=getIntent().getExtras();
        // The launching intent must carry extras under these keys. group_id is posted as groupid
        // with every page request, and group_name becomes the toolbar title.
        group_id=bundle.getString("group_id");
        group_name=bundle.getString("group_name");
        // The interstitial request waits for ads initialization to complete; personalAd then loads
        // it and shows it on arrival.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                personalAd();
            }
        });
        // end Admob Setup
        List<String> testDeviceIds = Arrays.asList("F9D6F3B8483334A88D792DF4EC60DEF3");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Marks the listed device as a test device for ad requests made after this call.
        MobileAds.setRequestConfiguration(configuration);
        ////////////// Font Setup ////////////
        toolbar_textv=findViewById(R.id.toolbar_textv);
        // The custom font from assets is applied only to the toolbar title.
        tf=Typeface.createFromAsset(getAssets(),"mm3.ttf");
        toolbar_textv.setTypeface(tf);
        toolbar_textv.setText(group_name);
        //////// Toolbar ////////////////////
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow shown here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        se_se_progressBar=findViewById(R.id.se_se_progressBar);
        se_se_item=new ArrayList<>();
        count=0;
        // Requests the first page at offset 0; later pages come only from the scroll listener
        // below.
        firstloaddata(group_id,count);


        se_se_recyclerView=findViewById(R.id.se_se_recyclerView);
        se_se_adapter =new se_se_adapter(this,R.layout.art_list_view,se_se_item);
        se_se_recyclerView.setAdapter(se_se_adapter);
        se_se_recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the list is scrolled to the bottom
                if(!view.canScrollVertically(1) && scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    // canScrollVertically(1) is false when no content remains below, and requiring
                    // SCROLL_STATE_IDLE makes it fire once per stop rather than on every scroll
                    // frame. For example, after page 0 has loaded, stopping at the bottom sends
                    // page_start 10, and the next stop sends 20.
                    count=count+10;
                    firstloaddata(group_id,count);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        // The banner loads on its own and does not depend on the interstitial or on the data
        // request.
        adView.loadAd(adRequest);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int pos=item.getItemId();
        switch (pos){
            // android.R.id.home is the Up arrow; finishing returns to the activity below in the
            // back stack.
            case android.R.id.home:finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void personalAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        createInterstialAd(adRequest);
    }

    private void createInterstialAd(AdRequest adRequest) {
        // The ad unit id comes from string resources, and the ad is shown as soon as it loads, so
        // it appears whenever loading finishes.
        InterstitialAd.load(this,getString(R.string.app_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        mInterstitialAd.show(se_se_video.this);
                        // The callback only logs, and it clears the field once the ad is shown, so
                        // each loaded ad is shown a single time.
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
                        // No reload is attempted; the screen works without an interstitial.
                        mInterstitialAd = null;
                    }
                });
    }



    /**
     * Posts action, page_start and groupid to drama.php, appends each decrypted item to the list
     * the grid shows and tells the grid's adapter.
     */
    private void firstloaddata(String groupid,int pagestart) {
        // The spinner is visible while a page is pending and is hidden on the first line of the
        // reply handler.
        se_se_progressBar.setVisibility(View.VISIBLE);
        OurVolley ourVolley=new OurVolley(this,Request.Method.POST,getString(R.string.Base_url)+"drama.php");
        ourVolley.addParams("action","loadmore");
        ourVolley.addParams("page_start",String.valueOf(pagestart));
        ourVolley.addParams("groupid",groupid);
        ourVolley.executeRequest(new OurVolley.MBVolleycallBack() {
            @Override
            public void getresponse(JSONObject result) {

            }

            @Override
            public void getresponse(String result) throws JSONException {
                se_se_progressBar.setVisibility(View.GONE);
                try{
                    // The reply must be a JSON array of objects with the keys change_web, imglink,
                    // downlink and name. A missing key makes getString throw JSONException, which
                    // ends the loop.
                    JSONArray jsonArray=new JSONArray(result);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String change_web=jsonObject.getString("change_web");
                        String video_imglink=jsonObject.getString("imglink");
                        // imglink, downlink and name are each decrypted with the same key, while
                        // change_web is stored as received.
                        video_imglink=Java_AES_Cipher.decrypt("YOUR_AES_KEY",video_imglink);
                        String video_url=jsonObject.getString("downlink");
                        video_url=Java_AES_Cipher.decrypt("YOUR_AES_KEY",video_url);
                        String video_name=jsonObject.getString("name");
                        video_name=Java_AES_Cipher.decrypt("YOUR_AES_KEY",video_name);
                        // Constructor order is name, video URL, image link, change_web.
                        se_se_item.add(new se_se_item(video_name,video_url,video_imglink,change_web));
                    }
                }catch (JSONException e){
                    // No retry is made here; rows parsed before the bad entry stay in the list.
                    se_se_progressBar.setVisibility(View.GONE);
                    Log.e("TAG", "drama.php page could not be read", e);
                }
                // Runs after both success and parse failure, so the grid shows whatever rows were
                // added.
                se_se_adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Destroying the banner releases its resources along with the activity.
        if (adView != null) {
            adView.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        super.onDestroy();
    }
}
