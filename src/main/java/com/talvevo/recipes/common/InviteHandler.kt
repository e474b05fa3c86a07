/*
 * Holds an activity and its Google API client. connect connects only when the client is not
 * already connected, and InvitationCallback starts the intent the helper builds from a received
 * invite, if there is one.
 */
package com.talvevo.recipes.common

import android.app.Activity
import com.talvevo.recipes.colors.AppInviteHelper
import com.talvevo.recipes.common.usecase.LocaleStore
import com.google.android.gms.appinvite.AppInviteInvitationResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

class InviteHandler(
    val activity: Activity,
    val googleApiClient: GoogleApiClient,
    internal val appInvitesHelper: AppInviteHelper,
    private val recipeWebUriUseCase: LocaleStore
) {

    fun connect() {
        if (!googleApiClient.isConnected) googleApiClient.connect()
    }

    class InvitationCallback(private val inviteHandler: InviteHandler) : ResultCallback<Result> {

        override fun onResult(result: Result) {
            // The cast assumes the callback was registered for an app invite request; any other
            // Result type throws ClassCastException here.
            val intent = AppInviteHelper.openReceivedInvite(inviteHandler.activity, result as AppInviteInvitationResult)
            if (intent != null) {
                inviteHandler.activity.startActivity(intent)
            }
        }
    }
}
