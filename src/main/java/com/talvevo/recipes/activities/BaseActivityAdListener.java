/*
 * Ad listener that, once an ad has loaded, hands the held activity to
 * BaseActivity.showInterstitial so the interstitial is shown from it.
 */
package com.talvevo.recipes.activities;

import com.google.android.gms.ads.AdListener;

class BaseActivityAdListener extends AdListener {
    final BaseActivity activity;

    BaseActivityAdListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        BaseActivity.showInterstitial(activity);
    }
}
