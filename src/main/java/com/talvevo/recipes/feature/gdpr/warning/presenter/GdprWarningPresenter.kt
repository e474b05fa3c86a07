/*
 * Presenter for the GDPR warning view that adds nothing to BasePresenter but a ContextHolder,
 * which the dialog reads to load the current user.
 */
package com.talvevo.recipes.feature.gdpr.warning.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.ContextHolder
import com.talvevo.recipes.feature.gdpr.warning.GdprWarningContract

class GdprWarningPresenter constructor(
    view: GdprWarningContract.View,
    @JvmField val userProvider: ContextHolder
) : BasePresenter<GdprWarningContract.View>(view) {
}
