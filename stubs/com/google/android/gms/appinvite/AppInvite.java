// Stand-in for com.google.android.gms.appinvite.AppInvite (Play Services App Invites, not served by
// Maven Central): API can be added to a real GoogleApiClient; AppInviteApi.getInvitation always
// answers "no invitation": a result whose status is not a success and which has no intent.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.talvevo.stubs.gms.LocalApi;

public final class AppInvite {

    public static final Api<Api.ApiOptions.NoOptions> API = LocalApi.create("AppInvite.API");

    public static final AppInviteApi AppInviteApi = new AppInviteApi() {
        @Override
        public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient apiClient,
                                                                      Activity activity,
                                                                      boolean launchDeepLink) {
            final Status status = new Status(CommonStatusCodes.CANCELED, "No invitation");
            AppInviteInvitationResult noInvitation = new AppInviteInvitationResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public Intent getInvitationIntent() {
                    return null;
                }
            };
            return PendingResults.immediatePendingResult(noInvitation);
        }
    };

    private AppInvite() {
    }
}
