/*
 * Acts as the error handler for the cover load, so a failed load leaves the banner without an
 * image.
 */
package com.talvevo.recipes.feature.home.topbanner.presenter

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * Ignores what it receives.
 */
object EmptyErrorConsumer : Consumer<Any> {

    override fun accept(throwable: Any?) {
        Functions.EMPTY_ACTION
    }

}
