// Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit, not served by
// Maven Central): a plain sign-in stand-in. No app or web sign-in is started, so authorize reports
// TwitterAuthException("Authorize failed.") to the callback. authState, sessionManager and
// authConfig are public here because the program reaches them directly.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public final AuthState authState = new AuthState();
    public final SessionManager<TwitterSession> sessionManager;
    public final TwitterAuthConfig authConfig;

    public TwitterAuthClient() {
        authConfig = Twitter.authConfig();
        // This session manager belongs to this client alone and keeps the session only in memory,
        // so each new TwitterAuthClient starts with none; Twitter Kit's client uses TwitterCore's
        // shared session manager, which persists sessions.
        sessionManager = new SessionManager<TwitterSession>() {
            private TwitterSession active;

            @Override
            public TwitterSession getActiveSession() {
                return active;
            }

            @Override
            public void setActiveSession(TwitterSession session) {
                active = session;
            }
        };
    }

    public int getRequestCode() {
        return authConfig.getRequestCode();
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null) throw new IllegalArgumentException("Activity must not be null.");
        if (callback == null) throw new IllegalArgumentException("Callback must not be null.");
        if (activity.isFinishing()) return;
        CallbackWrapper wrapper = new CallbackWrapper(sessionManager, callback);
        if (!authState.beginAuthorize(activity, new SSOAuthHandler(authConfig, wrapper, getRequestCode()))
                && !authState.beginAuthorize(activity, new OAuthHandler(authConfig, wrapper, getRequestCode()))) {
            wrapper.failure(new TwitterAuthException("Authorize failed."));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AuthHandler handler = authState.getAuthHandler();
        if (handler != null && handler.handleOnActivityResult(requestCode, resultCode, data)) {
            authState.endAuthorize();
        }
    }

    /** Keeps a successful session in the session manager, then hands the outcome on. */
    public static class CallbackWrapper extends Callback<TwitterSession> {
        private final SessionManager<TwitterSession> sessionManager;
        private final Callback<TwitterSession> callback;

        public CallbackWrapper(SessionManager<TwitterSession> sessionManager, Callback<TwitterSession> callback) {
            this.sessionManager = sessionManager;
            this.callback = callback;
        }

        @Override
        public void success(Result<TwitterSession> result) {
            sessionManager.setActiveSession(result.data);
            callback.success(result);
        }

        @Override
        public void failure(TwitterException exception) {
            callback.failure(exception);
        }
    }
}
