// Part of the stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central):
// a plain sign-in stand-in whose authorization always fails.
package com.twitter.sdk.android.core;

public class TwitterSession extends Session<TwitterAuthToken> {

    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        super(authToken, userId);
        this.userName = userName;
    }

    public long getUserId() {
        return getId();
    }

    public String getUserName() {
        return userName;
    }
}
