/*
 * Opens a legal page through CustomTabsLauncher, handing it PrivacyPolicyNavigator as the
 * fallback, and tells the presenter's model when the launcher reports a false result.
 */
package com.talvevo.recipes.common.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.LifecycleCallbacks
import com.talvevo.recipes.common.PrivacyPolicyNavigator
import com.talvevo.recipes.common.usecase.CustomTabsLauncher

class WebPagePresenter(view: LifecycleCallbacks.LifecycleListener,
                       private val defaultWebviewFallback: PrivacyPolicyNavigator,
                       private val openInAppWebPageUseCase: CustomTabsLauncher) : BasePresenter<LifecycleCallbacks.LifecycleListener>(view) {


    fun openUrl(legalPage: CustomTabsLauncher.LegalPage) {
        openInAppWebPageUseCase.openLegalPage(legalPage, defaultWebviewFallback).let {
            // Only a false result from openLegalPage calls model.onEvent; a true result produces
            // no event.
            if (!it) {
                model.onEvent()
            }
        }
    }
}
