package com.talvevo.recipes.activities;

import com.talvevo.recipes.ui.helpers.PhotoResultListener;

/**
 * Relays picked photo paths through the static bridge, because passTextToFragment is private.
 */
class SendRecipeActivityCallback implements PhotoResultListener {

    final SendRecipeActivity activity;

    SendRecipeActivityCallback(SendRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected(String path) {
        SendRecipeActivity.deliverPhotoPath(activity, path);
    }
}
