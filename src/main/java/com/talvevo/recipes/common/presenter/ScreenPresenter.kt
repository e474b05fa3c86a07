/*
 * Presenter for a list view that holds a tracking client, an Android version check and a screen
 * size helper.
 */
package com.talvevo.recipes.common.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.ListCallbacks
import com.talvevo.recipes.common.annotations.ScreenTracker
import com.talvevo.recipes.common.usecase.AndroidVersions
import com.talvevo.recipes.common.usecase.ScreenSizeUseCase

/**
 * It declares no methods; the tracking client and screen size helper are public, while the version
 * check stays private.
 */
class ScreenPresenter(view: ListCallbacks.ListCallback,
                      val trackingClient: ScreenTracker,
                      private val androidVersionsUseCase: AndroidVersions,
                      val screenSizeUseCase: ScreenSizeUseCase) : BasePresenter<ListCallbacks.ListCallback>(view)
