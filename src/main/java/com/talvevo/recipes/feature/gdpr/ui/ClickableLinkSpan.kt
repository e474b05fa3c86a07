/*
 * Passes clicks on a span of text to a LinkCallback. Because updateDrawState does not call super,
 * the text does not get ClickableSpan's link color or underline.
 */
package com.talvevo.recipes.feature.gdpr.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(private val callback: LinkCallback) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback.onLinkClicked()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

    interface LinkCallback {
        fun onLinkClicked()
    }

}
