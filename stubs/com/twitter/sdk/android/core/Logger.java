// Part of the stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central):
// a plain sign-in stand-in whose authorization always fails.
package com.twitter.sdk.android.core;

public interface Logger {

    void d(String tag, String text);

    void e(String tag, String text);
}
