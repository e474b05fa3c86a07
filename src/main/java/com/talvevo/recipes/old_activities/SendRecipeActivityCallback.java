package com.talvevo.recipes.old_activities;

import android.content.Intent;
import android.net.Uri;

import com.talvevo.recipes.colors.PhotoPicker;

/**
 * Relays picked photos through the static bridge, because passTextToFragment is private.
 */
class SendRecipeActivityCallback implements PhotoPicker.PhotoResultListener {

    final SendRecipeActivity activity;

    SendRecipeActivityCallback(SendRecipeActivity activity) {
        this.activity = activity;
    }

    /**
     * This flow does not crop.
     */
    @Override
    public void onCropCompleted(int resultCode, Intent data) {
    }

    @Override
    public void onPhotoSelected(Uri path) {
        SendRecipeActivity.deliverPhotoPath(activity, path);
    }
}
