package com.talvevo.recipes.common.usecase

import android.content.Context
import android.content.res.Configuration

class OrientationChecker(private val context: Context) {
  /**
   * Recomputed per access; landscape and undefined orientations both give false.
   */
  fun isPortrait() =
      context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

  /**
   * In portrait the top banner spans the whole width.
   */
  fun shouldUseFullWidthBanner() = isPortrait()
}
