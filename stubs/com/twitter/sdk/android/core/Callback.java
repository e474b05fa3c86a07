// Part of the stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central):
// a plain sign-in stand-in whose authorization always fails.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
