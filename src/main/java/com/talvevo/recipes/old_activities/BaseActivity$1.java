package com.talvevo.recipes.old_activities;

import com.google.android.gms.ads.AdListener;

final class BaseActivity$1 extends AdListener {
    final BaseActivity activity;

    BaseActivity$1(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // Shows the interstitial as soon as it loads, rechecking that it is loaded.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
