// Part of the stand-in for Twitter Kit (com.twitter.sdk.android.core.identity, not served by Maven Central):
// a plain sign-in stand-in whose authorization always fails.
// The authorization in progress, if any.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

public class AuthState {

    public final AtomicReference<AuthHandler> authHandlerRef = new AtomicReference<>(null);

    public boolean beginAuthorize(Activity activity, AuthHandler authHandler) {
        if (isAuthorizeInProgress()) return false;
        boolean started = authHandler.authorize(activity);
        if (started && !authHandlerRef.compareAndSet(null, authHandler)) return false;
        return started;
    }

    public void endAuthorize() {
        authHandlerRef.set(null);
    }

    public boolean isAuthorizeInProgress() {
        return authHandlerRef.get() != null;
    }

    public AuthHandler getAuthHandler() {
        return authHandlerRef.get();
    }
}
