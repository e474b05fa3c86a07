/*
 * Handles a single-tip load for the detail fragment. An error shows the listener's interstitial,
 * onDeprecated stores the request's tip and binds it, and onStart does nothing.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.callback.TipCallback;
import com.talvevo.request.TipByIdRequest;
import com.talvevo.request.TipRequest;

class DetailLoadCallback implements TipCallback {

    final DetailFragment fragment;

    DetailLoadCallback(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String error) {
        fragment.listener.showInterstitial();
    }

    @Override
    public void onDeprecated(TipRequest request) {
        // The cast requires a TipByIdRequest; any other request type throws ClassCastException.
        fragment.tip = ((TipByIdRequest) request).getTip();
        fragment.bindTip();
    }
}
