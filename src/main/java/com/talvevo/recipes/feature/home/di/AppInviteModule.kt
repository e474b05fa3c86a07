/*
 * Injector for MainActivity that also offers a helper to build a Google API client.
 */
package com.talvevo.recipes.feature.home.di

import android.content.Context
import com.talvevo.recipes.common.component.BaseDrawerActivityInjector
import com.talvevo.recipes.feature.home.ui.MainActivity
import com.google.android.gms.appinvite.AppInvite
import com.google.android.gms.common.api.GoogleApiClient

class AppInviteModule : BaseDrawerActivityInjector<MainActivity>() {

    companion object {
        @JvmStatic
        fun createGoogleApiClient(context: Context): GoogleApiClient {
            // The client carries only the AppInvite API, and build() returns it unconnected.
            return GoogleApiClient.Builder(context).addApi(AppInvite.API).build()
        }
    }

}
