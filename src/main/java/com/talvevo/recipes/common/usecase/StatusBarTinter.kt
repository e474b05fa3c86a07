/*
 * Animates the status bar from its current color to a color resource on Lollipop or later; older
 * devices are left unchanged.
 */
package com.talvevo.recipes.common.usecase

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.view.WindowManager
import com.talvevo.recipes.common.ui.statusbar.StatusBarColorAnimator

class StatusBarTinter(val activity: Activity, private val androidVersions: AndroidVersions) {
  fun animateStatusBarColor(color: Int) {
    if (AndroidVersions.isLollipopOrLater()) {
      val window = activity.window
      val fromColor = window.statusBarColor
      // The color argument is a resource id, resolved here.
      val toColor = ContextCompat.getColor(activity,color)
      // The window only paints statusBarColor when it draws system bar backgrounds, so the flag is
      // set before animating.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      StatusBarColorAnimator(window,fromColor, toColor).start()
    }
  }
}
