/*
 * Receives the loaded cover from TopBannerPresenter, casts it to BitmapDrawable, shows it and
 * replaces the empty overlay set before loading.
 */
package com.talvevo.recipes.feature.home.topbanner.presenter

import android.graphics.drawable.BitmapDrawable
import com.talvevo.recipes.R
import io.reactivex.functions.Consumer

class BitmapConsumer(private val presenter: TopBannerPresenter) : Consumer<Any> {

    override fun accept(t: Any?) {
        val bitmap = t as BitmapDrawable
        with(presenter.model) {
            setImage(bitmap)
            setOverlay(R.drawable.overlay_home_pager)
        }

    }
}
