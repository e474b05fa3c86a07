package com.talvevo.recipes.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.fragments.SettingsFragment;

/**
 * Hosts SettingsFragment in R.id.settings_container, under a toolbar titled title_settings.
 */
@ScreenName(value = "ActivitySettings")
public class SettingsActivity extends BaseActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setUpToolbar();

        // Only on first creation; after recreation the fragment is restored and must not be added
        // a second time.
        if (savedInstanceState == null) {
            showSettingsFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
        a(toolbar);

        final ActionBar actionBar = g();
        if (actionBar != null) {
            actionBar.a(getString(R.string.title_settings));
            actionBar.a(true);
            actionBar.b(true);
        }
    }

    private void showSettingsFragment() {
        final SettingsFragment fragment = SettingsFragment.newInstance();

        // This uses the platform FragmentManager from getFragmentManager(), not the one from f(),
        // so the fragment is found there and not through f().
        android.app.FragmentManager fm = getFragmentManager();
        fm.beginTransaction()
                .replace(R.id.settings_container, fragment, SettingsFragment.TAG)
                .addToBackStack("")
                .commitAllowingStateLoss();
    }
}
