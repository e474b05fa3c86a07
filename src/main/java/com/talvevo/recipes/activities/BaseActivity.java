/*
 * Base for the app's activities. It records a screen view on every resume and opens the tip detail
 * screen with a shared-element transition where the platform allows. It also keeps a countdown per
 * preference key that loads an interstitial ad when the count runs out. The interstitialAd field
 * is filled by loadInterstitial and read by showInterstitial, so a load must come before any show.
 */
package com.talvevo.recipes.activities;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.Analytics;
import com.talvevo.recipes.analytics.ScreenNameReader;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.sdk.util.Prefs;
import com.talvevo.recipes.ui2.AdRequests;
import com.google.android.gms.ads.InterstitialAd;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until showInterstitialIfDue triggers a load; each load replaces it with a new instance.
     */
    protected InterstitialAd interstitialAd;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen records another view.
        trackScreenView();
    }

    /**
     * Opens the tip detail screen with a transition.
     *
     * @param imageView imageview from where to start the transition
     * @param tip       tip for data
     */
    public void openDetailWithTransition(View imageView, Tip tip) {
        Intent intent = DetailActivity.createIntent(this, tip, "", false);
        // Shared-element transitions need API 21. Earlier versions, or a missing navigation bar
        // background or image view, fall back to a plain start.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();

            View navigationBar = window.getDecorView().findViewById(android.R.id.navigationBarBackground);
            if (navigationBar != null && imageView != null) {
                Pair<View, String> navBar = Pair.create(navigationBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME);
                Pair<View, String> iconImage = Pair.create(imageView, getString(R.string.transition_imageview));

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                        (this, navBar, iconImage);
                ActivityCompat.startActivity(this, intent, options.toBundle());
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * Counts calls down per preference key: a stored 2 is saved as 1, and a stored 0 is reset to
     * maxShown and triggers a load. With maxShown 3, starting from a reset, the reads go 3, 2, 1,
     * 0, so an ad loads on every fourth call.
     */
    protected void showInterstitialIfDue(String pref, int maxShown) {
        int value = Prefs.getInt2(this, pref, maxShown);
        if (value == 0) {
            Prefs.saveInt(this, pref, maxShown);
            loadInterstitial();
        } else {
            Prefs.saveInt(this, pref, value - 1);
        }
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.adid_interstitial_loading));
        interstitialAd.loadAd(AdRequests.buildAdRequest());
        interstitialAd.setAdListener(new BaseActivityAdListener(this));
    }

    private void showInterstitial() {
        // Needs loadInterstitial to have run first, since interstitialAd is null before that; an
        // ad that hasn't finished loading is not shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void trackScreenView() {
        String label = ScreenNameReader.getScreenName(getClass());
        // Null or empty screen names are not tracked.
        if (!TextUtils.isEmpty(label)) {
            Analytics.trackScreen(this, label);
        }
    }
}
