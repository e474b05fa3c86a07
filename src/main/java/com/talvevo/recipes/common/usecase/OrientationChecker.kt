package com.talvevo.recipes.common.usecase

import android.content.Context
import android.content.res.Configuration

class OrientationChecker(private val context: Context) {
  /**
   * Recomputed per access; landscape and undefined orientations both give false.
   */
  val isPortrait get() =
      context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
