/*
 * Builds a SocialAuthProvider for the given activity, keeps it as an ActionHandler and calls
 * show() on it.
 */
package com.talvevo.recipes.colors;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.talvevo.recipes.auth.ActionHandler;
import com.talvevo.recipes.auth.SocialAuthProvider;

public final class AnalyticsTracker {


    public ActionHandler tracker;

    public AnalyticsTracker(@NonNull final FragmentActivity context) {
        tracker = new SocialAuthProvider(context);

        // Runs inside the constructor, so show() happens whenever a tracker is created.
        tracker.show();
    }
}
