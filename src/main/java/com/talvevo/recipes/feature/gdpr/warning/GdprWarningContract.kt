/*
 * Declares the calls a GDPR warning view must answer: show a username, close, and log out.
 */
package com.talvevo.recipes.feature.gdpr.warning

interface GdprWarningContract {
    interface View {
        fun setUsername(username: String)

        fun dismiss()

        fun onLogout()
    }
}
