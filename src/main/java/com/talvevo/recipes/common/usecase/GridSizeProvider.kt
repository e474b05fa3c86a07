/*
 * Gives the pixel width of one grid column: half the screen width in portrait, a third in any
 * other orientation; e.g. 1080 px in portrait gives 540.
 */
package com.talvevo.recipes.common.usecase

import android.content.res.Configuration
import android.content.res.Resources

class GridSizeProvider(private val resources: Resources) {
  fun getColumnWidth(): Int {
      val displayMetrics = resources.displayMetrics

      return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        displayMetrics.widthPixels / 2
      } else {
        displayMetrics.widthPixels / 3
      }
  }
}
