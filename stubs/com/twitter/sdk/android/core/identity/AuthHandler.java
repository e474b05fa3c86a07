// Part of the stand-in for Twitter Kit (com.twitter.sdk.android.core.identity, not served by Maven Central):
// a plain sign-in stand-in whose authorization always fails.
// An authorization attempt; the stand-in's handlers never start one.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterSession;

public abstract class AuthHandler {

    private final Callback<TwitterSession> callback;
    protected final int requestCode;

    AuthHandler(TwitterAuthConfig authConfig, Callback<TwitterSession> callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public abstract boolean authorize(Activity activity);

    /** A result for this handler's request code ends the attempt: as a failure, no session being made. */
    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.requestCode != requestCode) return false;
        callback.failure(new TwitterAuthException(resultCode == Activity.RESULT_CANCELED
                ? "Authorization failed, request was canceled." : "Authorize failed."));
        return true;
    }
}
