// Stand-in for com.google.android.gms.appinvite.AppInviteInvitation (Play Services App Invites, not
// served by Maven Central). IntentBuilder makes a chooser (Intent.ACTION_CHOOSER) over an invite
// intent that no app handles, so sending opens nothing; the invite's fields travel as its extras.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation {

    static final String ACTION_APP_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
    static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    private AppInviteInvitation() {
    }

    /** The ids a sending activity returned; none when it returned none. */
    public static String[] getInvitationIds(int resultCode, Intent result) {
        if (result == null) return new String[0];
        String[] ids = result.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return ids != null ? ids : new String[0];
    }

    public static final class IntentBuilder {
        private final Intent invite = new Intent(ACTION_APP_INVITE);
        private final CharSequence title;

        public IntentBuilder(CharSequence title) {
            this.title = title;
            invite.putExtra("com.google.android.gms.appinvite.TITLE", title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            invite.putExtra("com.google.android.gms.appinvite.MESSAGE", message);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToActionText) {
            invite.putExtra("com.google.android.gms.appinvite.BUTTON_TEXT", callToActionText);
            return this;
        }

        public IntentBuilder setGoogleAnalyticsTrackingId(String trackingId) {
            invite.putExtra("com.google.android.gms.appinvite.GOOGLE_ANALYTICS_TRACKING_ID", trackingId);
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            invite.putExtra("com.google.android.gms.appinvite.DEEP_LINK", deepLink);
            return this;
        }

        public IntentBuilder setCustomImage(Uri imageUri) {
            invite.putExtra("com.google.android.gms.appinvite.CUSTOM_IMAGE", imageUri);
            return this;
        }

        public Intent build() {
            return Intent.createChooser(new Intent(invite), title);
        }
    }
}
