// Part of the stand-in for Play Billing 1.x (com.android.billingclient.api, not served by Maven Central).
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
