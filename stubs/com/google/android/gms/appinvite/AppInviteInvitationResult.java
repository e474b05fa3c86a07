// Stand-in for com.google.android.gms.appinvite.AppInviteInvitationResult (Play Services App
// Invites, not served by Maven Central): the result of looking for a received invitation.
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Result;

public interface AppInviteInvitationResult extends Result {

    Intent getInvitationIntent();
}
