package com.talvevo.recipes.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Lazily created holder of the {@link FirebaseAnalytics} instance.
 */
@Deprecated
public final class AnalyticsHolder {

  private static AnalyticsHolder instance;

  private FirebaseAnalytics analytics;

  /**
   * The holder is created on the first call and reused afterwards.
   */
  public static AnalyticsHolder getInstance() {
    if (instance == null) {
      instance = new AnalyticsHolder();
    }
    return instance;
  }

  /**
   * Prepares the analytics instance explicitly.
   */
  public final void init(Context context) {
    // Calling init again replaces the stored instance.
    initAnalytics(context);
  }

  /**
   * Returns {@link FirebaseAnalytics} instance, creating it if needed.
   *
   * @return The analytics instance.
   */
  public final synchronized FirebaseAnalytics getAnalytics(Context context) {
    // Synchronized, so concurrent first calls create the instance once; after that the context
    // argument is ignored.
    if (analytics == null) {
      initAnalytics(context);
    }
    return analytics;
  }

  /**
   * Shared by init and getAnalytics; it always overwrites the current instance.
   */
  private void initAnalytics(Context context) {
    analytics = FirebaseAnalytics.getInstance(context);
  }
}
