/*
 * Declares the calls that a consent screen's view answers for its presenter.
 */
package com.talvevo.recipes.feature.gdpr

interface GdprContract {

    interface View {
        fun enableAccept()

        fun disableAccept()

        fun showWarningDialog()

        fun close()

        fun showUrlError()
    }

}
