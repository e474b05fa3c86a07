// Stand-in for com.android.billingclient.util.BillingHelper (Play Billing 1.x, not served by Maven
// Central): its two log calls, onto android.util.Log.
package com.android.billingclient.util;

import android.util.Log;

public final class BillingHelper {

    private BillingHelper() {
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
