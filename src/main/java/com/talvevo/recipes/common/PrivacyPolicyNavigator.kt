/*
 * Acts as the CustomTabsHelper fallback, opening the URI in WebViewActivity. The page is titled
 * with the privacy policy string and colored with the primary and primary-dark theme colors.
 */
package com.talvevo.recipes.common

import android.app.Activity
import android.net.Uri
import com.talvevo.recipes.R
import com.talvevo.recipes.colors.CustomTabsHelper
import com.talvevo.recipes.old_activities.WebViewActivity

class PrivacyPolicyNavigator : CustomTabsHelper.FallbackCallback {

    private val titleRes = R.string.drawer_section_privacy_policy
    private val primaryColorRes = R.color.color_primary
    private val primaryDarkColorRes = R.color.color_primary_dark

    override fun onFallback(activity: Activity, uri: Uri) =
        activity.startActivity(WebViewActivity.newIntent(activity, uri.toString(), titleRes, primaryColorRes, primaryDarkColorRes))
}
