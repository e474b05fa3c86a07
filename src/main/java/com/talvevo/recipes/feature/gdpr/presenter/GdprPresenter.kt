/*
 * Turns consent-screen events into GdprContract.View calls on model. Accept is enabled only while
 * both consents are on. Back navigation shows a warning to signed-in users and closes for everyone
 * else. A legal link goes to the launcher with a fallback navigator, and a false result shows a
 * URL error.
 */
package com.talvevo.recipes.feature.gdpr.presenter

import com.talvevo.recipes.helpers.session.SessionManager
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.ContextHolder
import com.talvevo.recipes.common.PrivacyPolicyNavigator
import com.talvevo.recipes.common.usecase.CustomTabsLauncher
import com.talvevo.recipes.common.usecase.GdprUseCase
import com.talvevo.recipes.feature.gdpr.GdprContract

class GdprPresenter(view: GdprContract.View,
                    val userProvider: ContextHolder,
                    private val defaultWebviewFallback: PrivacyPolicyNavigator,
                    private val openInAppWebPageUseCase: CustomTabsLauncher,
                    val gdprUseCase: GdprUseCase) : BasePresenter<GdprContract.View>(view) {

    /**
     * Both states come in on every change, so the button state is worked out again each time: for
     * example true and false disables it, and true and true enables it.
     */
    fun onConsentChanged(privacyChecked: Boolean, termsChecked: Boolean) {
        when {
            privacyChecked && termsChecked -> model.enableAccept()
            else -> model.disableAccept()
        }
    }

    fun onBackRequested() {
        // Signed-in users get a warning dialog before leaving
        if (SessionManager.isLoggedIn())
            model.showWarningDialog()
        else {
            model.close()
        }
    }

    fun onLinkClicked(legalPage: CustomTabsLauncher.LegalPage) {
        // A false return from openLegalPage counts as a failed open, and the page itself is left
        // to the launcher and fallback.
        if (!openInAppWebPageUseCase.openLegalPage(legalPage, defaultWebviewFallback)) {
            model.showUrlError()
        }
    }
}
