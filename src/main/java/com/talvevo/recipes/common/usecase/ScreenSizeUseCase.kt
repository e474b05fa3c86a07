package com.talvevo.recipes.common.usecase

import android.content.Context

class ScreenSizeUseCase(val context: Context) {
  /**
   * The screen width in pixels, read on each access.
   */
  val width: Int
    get() = context.resources.displayMetrics.widthPixels

  fun width() = width

  fun getScreenWidth() = width
}
