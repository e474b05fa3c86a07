/*
 * Shows one image whose URL arrives in the KEY_IMAGE_URL extra. loadInterstitial wraps the
 * ImageView in a c.a.a.a.d held as zoomAttacher, then starts loading the URL into that view with
 * ImageZoomCallbacks. trackScreenView styles the toolbar, and onCreate colors the status bar.
 * zoomAttacher is created in onCreate, gets j() on each resume, and gets a() through
 * showInterstitial on each pause and back press.
 */
package com.talvevo.recipes.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.ui.helpers.StatusBarHelper;

@ScreenName("ActivityImageZoom")
public class ImageZoomActivity extends BaseActivity {

    c.a.a.a.d
            zoomAttacher;

    /**
     * The URL is stored unchanged under the key loadInterstitial reads back; a null URL passes
     * through as null.
     */
    public static Intent createIntent(final Context caller, final String imageUrl) {
        final Intent intent;
        intent = new Intent(caller, ImageZoomActivity.class);
        intent.putExtra("KEY_IMAGE_URL", imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        // loadInterstitial has to run in onCreate because onResume calls j() on zoomAttacher
        // without a null check.
        loadInterstitial();
        trackScreenView();
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.gray_darker));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        zoomAttacher.j();
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause. The null check in showInterstitial lets this call and the one
        // in onBackPressed both run without failing.
        showInterstitial();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        showInterstitial();
        super.onBackPressed();
    }

    private void loadInterstitial() {
        final ImageView imageView;
        imageView = (ImageView) findViewById(R.id.image);

        zoomAttacher = new c.a.a.a.d(imageView);

        // createIntent always puts an extra, so extras is non-null for intents built there.
        final Bundle extras = getIntent().getExtras();
        final String imageUrl;
        imageUrl = extras.getString("KEY_IMAGE_URL");
        com.a.b.ak.a(this).a(imageUrl).a(imageView, new ImageZoomCallbacks(this));
    }

    private void showInterstitial() {
        if (zoomAttacher != null) {
            zoomAttacher.a();
        }
    }

    /**
     * Colors the toolbar gray_dark and uses the toolbarIcons color for both the title and the
     * back-arrow drawable. SRC_ATOP paints that one color wherever the arrow is opaque. Elevation
     * is zeroed only on Lollipop and up, where setElevation exists.
     */
    private void trackScreenView() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_dark));

        final int color;
        color = ContextCompat.getColor(this, R.color.toolbarIcons);
        toolbar.setTitleTextColor(color);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }

        final Drawable navDrawable;
        navDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_24dp);
        navDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(navDrawable);

        a(toolbar);

        final ActionBar actionBar = g();
        if (actionBar != null) {
            actionBar.a(getString(R.string.image_zoom_title));
            actionBar.a(true);
            actionBar.b(true);
        }
    }

}
