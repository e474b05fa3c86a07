/*
 * Presenter for a tracked view that only exposes its tracking client; it adds no behavior of its
 * own.
 */
package com.talvevo.recipes.common.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.Callbacks
import com.talvevo.recipes.common.annotations.ScreenTracker

class TrackingPresenter(view: Callbacks.TrackedView, val trackingClient: ScreenTracker) : BasePresenter<Callbacks.TrackedView>(view) {
}
