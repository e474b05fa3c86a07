/*
 * When no Custom Tabs browser is found, opens the link in the app's own WebViewActivity, titled
 * with the app name and coloured with the resource given at construction.
 */
package com.talvevo.recipes.old_utils.old_customtabs;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.CustomTabsHelper;
import com.talvevo.recipes.old_activities.WebViewActivity;

/**
 * Opens the page in WebViewActivity, in the given colour, when no browser offers Custom Tabs.
 */
public final class CustomTabCallback implements CustomTabsHelper.FallbackCallback {

    private final int colorResId;

    public CustomTabCallback(int colorResId, int position) {
        this.colorResId = colorResId;
    }

    @Override
    public void onFallback(@NonNull Activity activity, @NonNull Uri uri) {
        // The same colour resource goes into both colour arguments.
        activity.startActivity(WebViewActivity.newIntent(activity, uri.toString(), R.string.app_name, colorResId, colorResId));
    }
}
