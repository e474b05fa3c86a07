/*
 * Acts as the error handler for the category query in TopBannerPresenter, so a failed query
 * changes nothing on the banner.
 */
package com.talvevo.recipes.feature.home.topbanner.presenter

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * Ignores what it receives.
 */
object EmptySuccessConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        Functions.EMPTY_ACTION
    }

}
