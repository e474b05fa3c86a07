package com.talvevo.recipes.common.ui;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity;

/**
 * A drawer screen with only the toolbar, the drawer and its navigation view.
 */
@TrackedScreen(name = "ActivityDrawerTest")
public class DrawerScreen extends BaseDrawerDaggerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        drawerLayout = new DrawerLayout(this);
        toolbar = new Toolbar(this);
        drawerLayout.addView(toolbar, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        navigationView = new NavigationView(this);
        drawerLayout.addView(navigationView, new DrawerLayout.LayoutParams(600, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        setContentView(drawerLayout);
        setupToolbar(toolbar);
        setupDrawer();
    }
}
