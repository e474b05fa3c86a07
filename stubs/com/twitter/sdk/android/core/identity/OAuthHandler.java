// Part of the stand-in for Twitter Kit (com.twitter.sdk.android.core.identity, not served by Maven Central):
// a plain sign-in stand-in whose authorization always fails.
// Sign-in through the web: the stand-in never starts it (it would need the network).
package com.twitter.sdk.android.core.identity;

import android.app.Activity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

public class OAuthHandler extends AuthHandler {

    public OAuthHandler(TwitterAuthConfig authConfig, Callback<TwitterSession> callback, int requestCode) {
        super(authConfig, callback, requestCode);
    }

    public OAuthHandler(TwitterAuthConfig authConfig, Callback<TwitterSession> callback) {
        this(authConfig, callback, authConfig.getRequestCode());
    }

    @Override
    public boolean authorize(Activity activity) {
        return false;
    }
}
