// Stand-in for com.twitter.sdk.android.core.Twitter (Twitter Kit, not served by Maven Central):
// initialize records the config (and logs it); getLogger logs through android.util.Log.
package com.twitter.sdk.android.core;

import android.util.Log;

public class Twitter {

    private static final String TAG = "TwitterStandIn";
    private static volatile TwitterConfig config;

    private static final Logger LOGGER = new Logger() {
        @Override
        public void d(String tag, String text) {
            Log.d(tag, text);
        }

        @Override
        public void e(String tag, String text) {
            Log.e(tag, text);
        }
    };

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
        Log.i(TAG, "initialize, consumer key " + (twitterConfig.twitterAuthConfig == null
                ? null : twitterConfig.twitterAuthConfig.getConsumerKey()));
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /** Not in the real API (the stand-in's TwitterAuthClient reads it): the auth config given to initialize, or one with no keys. */
    public static TwitterAuthConfig authConfig() {
        TwitterConfig current = config;
        return current != null && current.twitterAuthConfig != null
                ? current.twitterAuthConfig : new TwitterAuthConfig("", "");
    }
}
