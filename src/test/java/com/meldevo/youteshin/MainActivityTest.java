/*
 * Starts MainActivity from the intent the splash screen fires and checks its tabs, its behaviour
 * when recreated and each drawer row. The tab test visits the tabs in turn. For each one it checks
 * the page title against tab_titles, the name in the first cell and loading the next page at the
 * bottom. The drawer test taps rows 0 to 5. It reads the started intents, the latest dialog and
 * the preferences left after logout.
 */
package com.meldevo.youteshin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    private MainActivity start() {
        // With no stored credentials the splash screen starts MainActivity at once, so
        // getNextStartedActivity holds its intent.
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tabsShowTheirFirstPagesAndLoadTheNextAtTheBottom() throws Exception {
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Each pair gives a tab's grid id and the id of the name view inside that grid's cells.
        int[][] ids = {{R.id.recyclerView01, R.id.movie_name}, {R.id.recyclerView02, R.id.movie_name_02},
                {R.id.recyclerView03, R.id.movie_name_03}};
        String[] first = {"River of Gold", "Ocean Road", "Uncle's Bicycle"};
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(main.getResources().getStringArray(R.array.tab_titles)[tab], pager.getAdapter().getPageTitle(tab));
            // Selecting a tab makes the ViewPager create its fragment, so the tab's grid can then
            // be found through the activity.
            pager.setCurrentItem(tab);
            GridView grid = main.findViewById(ids[tab][0]);
            assertEquals(first[tab], firstName(grid, ids[tab][1]));
            stopAtBottomForTheNextPage(grid);
        }
    }

    @Test
    public void tabsComeBackWhenTheScreenIsRecreated() throws Exception {
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).setup().get();
        // recreate tears the activity down and builds it again, so the first tab's grid has to
        // load again in the restored fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().recreate().get();
        assertEquals("River of Gold", firstName(main.findViewById(R.id.recyclerView01), R.id.movie_name));
    }

    @Test
    public void drawerRowsOpenTheirScreensAndActions() throws Exception {
        MainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ListView rows = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.slide_fragment).getView();
        // Six rows, one for each position 0 to 5 in MainActivity's switch.
        assertEquals(6, rows.getCount());
        View recycled = rows.getAdapter().getView(0, null, rows);
        // Passing the row from position 0 back in as convertView checks that a reused row is given
        // the label for position 3.
        TextView label = rows.getAdapter().getView(3, recycled, rows).findViewById(R.id.textView);
        assertEquals(main.getResources().getStringArray(R.array.slide_list)[3], label.getText().toString());
        // false opens the drawer without animation, so it is open straight away.
        drawer.openDrawer(Gravity.START, false);
        // Row 0 matches no case in the switch, so closing the drawer is its only effect.
        rows.performItemClick(null, 0, 0);
        // computeScroll moves the closing drawer on, as the frames that Robolectric does not draw would.
        waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(Gravity.START);
        });

        // getNextStartedActivity removes the intent it returns, so each assertion reads only the
        // intent from the click just before it.
        rows.performItemClick(null, 1, 0);
        assertEquals(series_video.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rows.performItemClick(null, 2, 0);
        assertEquals(doc_video.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rows.performItemClick(null, 3, 0);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + main.getString(R.string.contact_email), mail.getDataString());
        rows.performItemClick(null, 4, 0);
        // The about row shows an AlertDialog whose message contains the version name.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString().contains(BuildConfig.VERSION_NAME));

        SharedPreferences prefs = main.getSharedPreferences("My_Secrete", Context.MODE_PRIVATE);
        // commit writes synchronously, so both keys are stored before the logout row is tapped.
        prefs.edit().putString("username", "u").putString("password", "p").commit();
        rows.performItemClick(null, 5, 0);
        assertFalse(prefs.contains("username") || prefs.contains("password"));
        // Logout also closes the main screen.
        assertTrue(main.isFinishing());
    }
}
