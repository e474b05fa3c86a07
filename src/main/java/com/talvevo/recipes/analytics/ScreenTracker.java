package com.talvevo.recipes.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logger for view events for analytics.
 */
@Deprecated
public final class ScreenTracker {

  /**
   * Logs screen view analytics.
   * @param context An Android {@link Context}.
   * @param viewName The screen name.
   */
  public static void logScreenView(Context context, String viewName) {
    // The analytics instance is created here on first use if init was never called.
    final FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.getInstance().getAnalytics(context);

    // Capacity 1 because only the screen name is sent.
    Bundle bundle = new Bundle(1);
    bundle.putString("screen_name", viewName);

    // Renaming the event or the key changes what gets recorded.
    firebaseAnalytics.logEvent("view_screen", bundle);
  }
}
