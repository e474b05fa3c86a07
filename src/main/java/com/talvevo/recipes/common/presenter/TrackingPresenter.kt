package com.talvevo.recipes.common.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.Callbacks
import com.talvevo.recipes.common.annotations.ScreenTracker

class TrackingPresenter(view: Callbacks.Callback2, val trackingClient: ScreenTracker) : BasePresenter<Callbacks.Callback2>(view) {
}
