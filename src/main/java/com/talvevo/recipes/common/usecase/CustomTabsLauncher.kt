/*
 * Opens the app's legal pages in a Custom Tab styled with the primary color, a white close icon
 * and slide animations. openLegalPage builds the intent from the application context, then hands
 * it to CustomTabsHelper along with the page URL and the fallback.
 */
package com.talvevo.recipes.common.usecase

import android.app.Activity
import android.content.ActivityNotFoundException
import android.graphics.BitmapFactory
import android.net.Uri
import android.support.customtabs.CustomTabsIntent
import android.support.v4.content.ContextCompat
import com.talvevo.recipes.R
import com.talvevo.recipes.colors.CustomTabsHelper

class CustomTabsLauncher(private val activity: Activity) {
  /**
   * Each constant carries the absolute URL that gets parsed and opened.
   */
  enum class LegalPage(val url: String) {
    PRIVACY_POLICY("http://www.app-site.example/en/info/privacy"),
    TERMS_AND_CONDITIONS("http://www.app-site.example/en/info/terms")
  }

  /**
   * Open specific custom tabs for Privacy Policy or Terms and Conditions.
   *
   * @return true if there is an available app to open tabs. otherwise false.
   */
  fun openLegalPage(page: LegalPage, fallback: CustomTabsHelper.FallbackCallback): Boolean {
    // The application context is used for colors, resources and animations, while the launch call
    // itself receives the Activity.
    val context = activity.applicationContext
    val customTabsIntent = CustomTabsIntent
        .Builder()
        .setToolbarColor(ContextCompat.getColor(context, R.color.color_primary))
        .enableUrlBarHiding()
        .addDefaultShareMenuItem()
        .setCloseButtonIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_vector_clear_white))
        .setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        .setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        .build()
    // Returns true whenever launchCustomTab completes without an ActivityNotFoundException; any
    // other exception propagates to the caller.
    return try {
      CustomTabsHelper.launchCustomTab(activity, customTabsIntent, Uri.parse(page.url), fallback)
      true
    } catch (e: ActivityNotFoundException) {
      e.printStackTrace()
      false
    }

  }
}
