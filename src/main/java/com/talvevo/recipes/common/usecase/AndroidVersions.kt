/*
 * Answers Lollipop API-level checks: the instance methods and the companion aliases all compare
 * Build.VERSION.SDK_INT with LOLLIPOP, and isPreLollipop gives the inverse.
 */
package com.talvevo.recipes.common.usecase

import android.os.Build

class AndroidVersions(){
  fun isLollipopOrAbove() = isLollipopOrLater()

  fun supportsRipple() = isLollipopOrLater()

  companion object {
    fun isPreLollipop() = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP

    fun isLollipopOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun isLollipopOrAbove() = isLollipopOrLater()
  }
}
