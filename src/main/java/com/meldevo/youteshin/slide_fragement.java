/*
 * Fragment that inflates the navigation drawer's panel and, through setUp, links a toolbar
 * hamburger toggle to the host's DrawerLayout. setUp uses getActivity(), so the host calls it once
 * the fragment is attached.
 */
package com.meldevo.youteshin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

public class slide_fragement extends Fragment {
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerlayout;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public slide_fragement() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slide_fragement, container, false);
    }

    public void setUp(DrawerLayout drawerlayout, Toolbar toolbar){
        mDrawerlayout=drawerlayout;
        // Dopen and Dclose are the accessibility descriptions for the open and close actions. The
        // overrides only call super.
        mDrawerToggle=new ActionBarDrawerToggle(getActivity(),mDrawerlayout,toolbar,R.string.Dopen,R.string.Dclose){
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mDrawerlayout.setDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the drawer is laid out, making the icon match the
        // drawer's current open or closed state.
        mDrawerlayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }
}
