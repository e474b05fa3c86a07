/*
 * Shows a web page in WebViewFragment below a toolbar whose title and colours come from the
 * launching intent, with the status bar tinted by the darker colour. Missing extras fall back to
 * the app's name and primary colours.
 */
package com.talvevo.recipes.old_activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.old_fragments.WebViewFragment;

/**
 * Hosts WebViewFragment under a toolbar with the given title and colours.
 */
public class WebViewActivity extends AppCompatActivity {

    private static final String KEY_URL = "KEY_URL";
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_COLOR = "KEY_COLOR";
    private static final String KEY_DARK_COLOR = "KEY_DARK_COLOR";

    /**
     * titleRes is a string resource, color and darkColor are colour resources.
     */
    public static Intent newIntent(Context context, String url, int titleRes, int color, int darkColor) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, titleRes);
        intent.putExtra(KEY_COLOR, color);
        intent.putExtra(KEY_DARK_COLOR, darkColor);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        final Intent intent = getIntent();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The extras hold resource ids, so each one is resolved with ContextCompat.getColor before
        // use; the defaults apply when a caller passes no extra.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, intent.getIntExtra(KEY_COLOR, R.color.color_primary)));
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(intent.getIntExtra(KEY_TITLE, R.string.app_name));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        WindowStyleHelper.setStatusBarColor(this,
                ContextCompat.getColor(this, intent.getIntExtra(KEY_DARK_COLOR, R.color.color_primary_dark)));

        // After recreation the fragment manager restores the fragment itself; replacing it again
        // would discard the restored fragment and reload the page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, WebViewFragment.newInstance(intent.getStringExtra(KEY_URL)), WebViewFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like back and returns to whichever screen started this one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
