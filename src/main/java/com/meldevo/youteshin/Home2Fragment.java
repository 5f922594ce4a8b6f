/*
 * Shows a paged grid of entries fetched from fmovie.php, with a banner ad loaded at the end of
 * setup. onCreateView sets up ads, empties video_items_02, starts the page 0 request, and then
 * attaches a main_adapter_02 over that same list to the GridView. firstloaddata posts each request
 * through OurVolley. Its callback decrypts every JSON entry into a video_item_2, appends it and
 * asks the adapter to redraw. A scroll listener adds 10 to count whenever the grid stops at its
 * bottom and loads the page at that offset, so the list only grows.
 */
package com.meldevo.youteshin;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.meldevo.youteshin.MYLIB.OurVolley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home2Fragment extends Fragment {
    /**
     * A GridView despite its name; the load callback casts its adapter, so it has to be set before
     * a response is handled.
     */
    private GridView recyclerView02;
    /**
     * The same list is handed to main_adapter_02, so appending here is what the grid shows after
     * notifyDataSetChanged.
     */
    private ArrayList<video_item_2> video_items_02;
    private String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";
    private AdView adView;
    /**
     * Filled either by the one-argument constructor or from requireContext at the start of
     * onCreateView.
     */
    private Context context;
    private ProgressBar progressBar02;
    private LinearLayoutManager linearLayoutManager01;
    /**
     * Offset of the latest page requested: 0 at first, then plus 10 per bottom stop.
     */
    private int count;


    public Home2Fragment(Context context) {
        this.context = context;
    }

    /**
     * Used when the system recreates this fragment, for example after a rotation; the host
     * activity then stands in for the context.
     */
    public Home2Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home2fragment,container,false);
        // Without a context from the constructor, as after a system rebuild, the host's context is
        // used for ads, the adapter and requests.
        if (context == null) {
            context = requireContext();
        }
        // initial google ads
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Ads served to the listed device are test ads; the configuration applies to later ad
        // requests.
        List<String> testdevice = Arrays.asList("F9D6F3B8483334A88D792DF4EC60DEF3");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testdevice)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        progressBar02 = view.findViewById(R.id.progressBar02);

        //initial grid view data list
        video_items_02 = new ArrayList<>();
        //init count for first loading data
        count = 0;
        // Started before recyclerView02 has its adapter; the callback depends on that adapter, so
        // it must run after the setup below.
        firstloaddata(0);
        //initial grid view
        recyclerView02 = view.findViewById(R.id.recyclerView02);
        //setup grid view with layout and adapter.
        main_adapter_02 main_adapter = new main_adapter_02(context,R.layout.data_list_view_02,video_items_02);
        recyclerView02.setAdapter(main_adapter);

        //load the next page when scrolled to the bottom
        recyclerView02.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull AbsListView absListView, int scrollState) {
                // True only when the grid cannot move further down and has stopped, so a fling to
                // the end requests once, on settling.
                if(!absListView.canScrollVertically(1) && scrollState == SCROLL_STATE_IDLE){
                    // Example: count goes 0 to 10, giving page_start 10, then 20 on the next stop.
                    count = count+10;
                    firstloaddata(count);
                }
            }

            @Override
            public void onScroll(@NonNull AbsListView absListView, int i, int i1, int i2) {
            }
        });

        //banner ads
        adView = view.findViewById(R.id.adView);
        // The banner is requested after the grid is wired, unlike the first tab, which loads its
        // banner before the list.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        return view;
    }

    /**
     * Requests one page starting at page_start, appends each decrypted entry to video_items_02 and
     * tells the grid's adapter.
     */
    private void firstloaddata(int page_start){
        progressBar02.setVisibility(View.VISIBLE);
        // POSTs to fmovie.php under the Base_url string resource.
        OurVolley ourVolley = new OurVolley(context,Request.Method.POST,getString(R.string.Base_url)+"fmovie.php");
        OurVolley.addParams("action","loadmore");
        // Sends the offset as a string, such as "20" for the third page.
        OurVolley.addParams("page_start",String.valueOf(page_start));
        ourVolley.executeRequest(new OurVolley.MBVolleycallBack() {
            @Override
            public void getresponse(String result) throws JSONException {
                // Cleared first so a failed parse does not leave the spinner showing.
                progressBar02.setVisibility(View.GONE);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int a = 0; a < jsonArray.length(); a++){
                        JSONObject object = jsonArray.getJSONObject(a);
                        // change_web is stored as is; imglink, downlink and name are decrypted by
                        // Java_AES_Cipher before use, unlike the image, download and title keys
                        // the first tab reads.
                        String website = object.getString("change_web");
                        String image = Java_AES_Cipher.decrypt("K@K@Htik3",object.getString("imglink"));
                        String link = Java_AES_Cipher.decrypt("K@K@Htik3",object.getString("downlink"));
                        String title = Java_AES_Cipher.decrypt("K@K@Htik3",object.getString("name"));
                        // Arguments go in the order title, link, image, website.
                        video_items_02.add(new video_item_2(title,link,image,website));

                    }
                } catch (JSONException e) {
                    // Rows parsed before the failing entry remain, and the adapter is still
                    // notified below.
                    progressBar02.setVisibility(View.GONE);
                    Log.e("TAG", "fmovie.php page could not be read", e);
                }
                ((main_adapter_02) recyclerView02.getAdapter()).notifyDataSetChanged();
            }

            // Empty; only the String overload adds entries.
            @Override
            public void getresponse(JSONObject result) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
