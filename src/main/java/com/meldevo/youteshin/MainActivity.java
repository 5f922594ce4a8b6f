/*
 * Builds the main screen in three steps: it sets the toolbar title in an asset font, makes the
 * slide fragment a drawer whose rows open screens or run actions, and fills a ViewPager with one
 * fragment per tab title. The drawer's ListView is the slide fragment's root view. That fragment
 * comes from the layout, so setContentView must run before it is looked up and cast. The page
 * count comes from the tab_titles array. getItem maps positions 0 and 1 to their own fragments and
 * any other position to Home3Fragment.
 */
package com.meldevo.youteshin;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Main screen: three tabs of entries and a drawer that opens the other screens.
 */
public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ////////////// Font Setup ////////////
        TextView toolbar_textv = findViewById(R.id.toolbar_textv);
        toolbar_textv.setTypeface(Typeface.createFromAsset(getAssets(), "mm3.ttf"));
        toolbar_textv.setText(R.string.app_name);
        //////// Toolbar ////////////////////
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown in toolbar_textv, so the action bar's own title is turned off and the
        // name does not appear twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //////// Drawer ////////////////////
        drawerLayout = findViewById(R.id.drawer_layout);
        slide_fragement slide_fragement = (slide_fragement) getSupportFragmentManager().findFragmentById(R.id.slide_fragment);
        slide_fragement.setUp(drawerLayout, toolbar);
        // The cast holds only while the slide fragment's root view is a ListView. getView is not
        // null here because setContentView has already inflated that fragment.
        ListView slide_listview = (ListView) slide_fragement.getView();
        slide_listview.setAdapter(new slide_listview_adapter(this, getResources().getStringArray(R.array.slide_list)));
        slide_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows follow the icons: the tabs, categories, education, email, about, logout.
                drawerLayout.closeDrawers();
                // Position 0 matches no case and only closes the drawer. Positions 1 to 5 start
                // the categories, start education, send mail, show the about dialog or log out.
                switch (position) {
                    case 1:
                        startActivity(new Intent(MainActivity.this, series_video.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, doc_video.class));
                        break;
                    case 3:
                        // ACTION_SENDTO with a mailto URI is answered only by mail apps; the
                        // address comes from the contact_email string.
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email))));
                        break;
                    case 4:
                        new AlertDialog.Builder(MainActivity.this).setTitle(R.string.app_name)
                                .setMessage("Version " + BuildConfig.VERSION_NAME).setPositiveButton(android.R.string.ok, null).show();
                        break;
                    case 5:
                        // Logout deletes both stored keys from My_Secrete with apply, which writes
                        // in the background, and then closes this screen.
                        getSharedPreferences("My_Secrete", MODE_PRIVATE).edit().remove("username").remove("password").apply();
                        finish();
                        break;
                }
            }
        });
        //////// Tabs ////////////////////
        final String[] titles = getResources().getStringArray(R.array.tab_titles);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // With this behaviour only the tab on screen is resumed; the other tabs stay at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each call makes a new fragment. FragmentPagerAdapter calls getItem only when the
                // FragmentManager has no fragment for that position, so after recreation it reuses
                // the saved fragments.
                switch (position) {
                    case 0:
                        return new Home1Fragment(MainActivity.this);
                    case 1:
                        return new Home2Fragment(MainActivity.this);
                    default:
                        return new Home3Fragment(MainActivity.this);
                }
            }

            @Override
            public int getCount() {
                // The tab count follows tab_titles. Positions from 2 upward all give
                // Home3Fragment, so a fourth title would show a second copy of it.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
