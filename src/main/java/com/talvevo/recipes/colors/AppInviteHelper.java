package com.talvevo.recipes.colors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.AnalyticsHolder;
import com.talvevo.recipes.old_activities.DetailActivity;
import com.talvevo.recipes.old_activities.OnBoardingActivity;
import com.talvevo.recipes.old_utils.PrefsUtils;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AppInviteHelper {

    private static final String EMPTY_STRING = "";

    /**
     * Handles the result of the app invite flow
     * @param context the application context
     * @param requestCode the request code of the request to which this intent
     *                    is the result
     * @param resultCode the resutl code of what has happened
     * @param data the data returned with the intent
     */
    public static void onInviteResult(@NonNull final Context context, final int requestCode, final int resultCode, @Nullable final Intent data) {
        switch (requestCode) {
            case 64987 :

                if (resultCode == Activity.RESULT_OK) {

                    // invitations were sent successfully
                    String[] inviteIds = AppInviteInvitation.getInvitationIds(resultCode, data);

                    // the invite count message is built but not logged
                    new StringBuilder("Number of App Invites: ").append(inviteIds.length);

                    // Logging for analytics
                    final FirebaseAnalytics analytics = AnalyticsHolder.getInstance().getAnalytics(context);
                    final Bundle params = new Bundle(1);
                    params.putString("invite_action", "sent");
                    analytics.logEvent("app_invite", params);

                    return;
                }

                // tell the user that the invite failed
                Toast.makeText(context, R.string.app_invite_send_failed, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts the app invite flow
     * @param activity the caller activity
     * @param intentWrapper intent wrapper
     */
    public static void sendInvite(@NonNull final Activity activity, @NonNull final AppInviteIntent intentWrapper) {
        activity.startActivityForResult(intentWrapper.intent, 64987);
    }


    /**
     * Opens a received app invite
     * @param context context
     * @param result invite result
     * @return optional intent
     */
    @Nullable
    public static Intent openReceivedInvite(@NonNull final Context context, @NonNull final AppInviteInvitationResult result) {
        final Intent intent = result.getInvitationIntent();
        if (intent == null) return null;

        // Get the deep link
        final Uri deepLink = intent.getData();
        if (deepLink == null) return null;


        final String path = deepLink.getLastPathSegment();
        if (TextUtils.isEmpty(path)) return null;

        // Logging for analytics
        final FirebaseAnalytics analytics = AnalyticsHolder.getInstance().getAnalytics(context);
        final Bundle params = new Bundle(1);
        params.putString("invite_action", "received");
        analytics.logEvent("app_invite", params);

        final String[] pathParts = path.split(":");

        // Set some default param, so that if all goes wrong, we can simply start the application
        String id = EMPTY_STRING;

        // Check if we have an id for the deep link
        if (pathParts.length == 2) { // we have a deep link!
            id = pathParts[1];
        }

        // We should switch here between the different parse paths
        if (path.startsWith("generic")) {
            // lead the user to on-boarding unless it is already done
            if (!PrefsUtils.getBoolean(context, "KEY_ONBOARDING_DONE", false)) {
                return OnBoardingActivity.createIntent(context);
            }

        } else if (path.startsWith("recipe:") && !TextUtils.isEmpty(id)) {
            // onboarding is not necessary, lead user directly to recipe
            PrefsUtils.setBoolean(context, "KEY_ONBOARDING_DONE", true);
            return DetailActivity.createIntent(context, null, id, false);
        }

        return null;
    }


    /**
     * Custom, handy builder for the App Invite Intent.
     */
    public static final class AppInviteIntent {

        final Intent intent;

        private AppInviteIntent(final Builder builder) {
            this.intent = builder.intent;
        }

        /**
         * Builder class
         */
        public static final class Builder {

            // Optional parameters
            public Uri deepLink;

            public Uri customImage;

            // State fields
            Intent intent;
            // Final field
            private final String title;
            private final String message;
            private final String callToAction;

            public Builder(final String title,
                           final String message,
                           final String callToAction) {
                this.title = title;
                this.message = message;
                this.callToAction = callToAction;
            }


            public final AppInviteIntent build() {
                final AppInviteInvitation.IntentBuilder inviteBuilder =
                        new AppInviteInvitation.IntentBuilder(title)
                .setMessage(message)
                .setCallToActionText(callToAction)
                .setGoogleAnalyticsTrackingId(AppInviteHelper.EMPTY_STRING);

                if (null != deepLink) inviteBuilder.setDeepLink(deepLink);

                if (null != customImage) inviteBuilder.setCustomImage(customImage);

                intent = inviteBuilder.build();

                return new AppInviteIntent(this);
            }
        }

    }
}
