/*
 * Declares what a send-recipe host offers: setting a title, setting a typed time, progress and
 * tracking calls, and a success callback.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.recipes.fragments.dialogs.TimeType;

public interface SendRecipeHost {
    android.support.v7.app.ActionBar loadInterstitial();

    String showInterstitial();

    void hideProgress();

    void trackScreenView();

    void setTitle(String title);

    void setTime(TimeType timeType, String time);

    void onSendSuccess();
}
