/*
 * Host operations a tip screen calls: track a screen view, show an interstitial, supply a scroll
 * listener and show a tip.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui.OnScrollChangedListener;

public interface TipCallbacks {

    void trackScreenView();

    void showInterstitial();

    OnScrollChangedListener getScrollListener();

    void showTip(Tip tip);
}
