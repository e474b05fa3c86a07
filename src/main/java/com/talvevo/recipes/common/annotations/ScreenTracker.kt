/*
 * Logs a "view_screen" analytics event through the wrapped FirebaseAnalytics, with a single
 * "screen_name" parameter carrying the given name.
 */
package com.talvevo.recipes.common.annotations

import android.os.Bundle

class ScreenTracker(
  private val analyticsClient: AnalyticsClient
) {
  fun trackScreen(screenName: String) {
    val bundle = Bundle(1)
    bundle.putString(
      "screen_name",
      screenName
    )
    analyticsClient.firebaseAnalytics.logEvent("view_screen", bundle)
  }
}
