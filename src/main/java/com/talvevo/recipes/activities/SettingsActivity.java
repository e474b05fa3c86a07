/*
 * Settings screen: it sets up a toolbar with a title and up arrow and, on first creation, places
 * SettingsFragment in settings_container; the up arrow acts as back.
 */
package com.talvevo.recipes.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_activities.BaseActivity;
import com.talvevo.recipes.old_fragments.SettingsFragment;

@TrackedScreen(name = "ActivitySettings")
public class SettingsActivity extends BaseActivity {

    /**
     * Takes no extras; callers start this screen with the bare intent.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setUpToolbar();

        // A restored state already carries the fragment from before, so it is placed only on first
        // creation.
        if (savedInstanceState == null) {
            showSettingsFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and is handled like the back
            // key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setUpToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // Guarded because getSupportActionBar may return null.
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.title_settings));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void showSettingsFragment() {
        final SettingsFragment fragment = SettingsFragment.newInstance();

        // This uses the platform FragmentManager from getFragmentManager(), not the support one,
        // so the fragment is found there. It is the screen's only content, so it is not put on
        // the back stack (back would leave an empty screen).
        android.app.FragmentManager fm = getFragmentManager();
        // commitAllowingStateLoss does not throw if the state was already saved, but the change
        // can then be lost on restore.
        fm.beginTransaction()
                .replace(R.id.settings_container, fragment, SettingsFragment.TAG)
                .commitAllowingStateLoss();
    }
}
