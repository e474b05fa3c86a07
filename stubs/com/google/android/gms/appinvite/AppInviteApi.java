// Stand-in for com.google.android.gms.appinvite.AppInviteApi (Play Services App Invites, not served
// by Maven Central).
package com.google.android.gms.appinvite;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface AppInviteApi {

    PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient apiClient, Activity activity,
                                                          boolean launchDeepLink);
}
