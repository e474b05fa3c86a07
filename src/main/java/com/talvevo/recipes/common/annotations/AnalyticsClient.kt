/*
 * Wraps a FirebaseAnalytics instance, visible across the module for event logging.
 */
package com.talvevo.recipes.common.annotations

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsClient(
  internal val firebaseAnalytics: FirebaseAnalytics
)
