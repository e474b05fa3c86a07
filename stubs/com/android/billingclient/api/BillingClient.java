// Stand-in for com.android.billingclient.api.BillingClient (Play Billing 1.x, not served by Maven
// Central): answers unpaid. startConnection reports OK on the main looper (then isReady is true),
// queryPurchases answers OK with no purchases, launchBillingFlow answers BILLING_UNAVAILABLE (also to
// the PurchasesUpdatedListener). Only a test's own call to addPurchaseForTest makes queryPurchases
// return a purchase; nothing in the program calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {

    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    private static final List<Purchase> testPurchases = new ArrayList<>();

    /**
     * Not in the real API, for tests only: from now on queryPurchases(INAPP) also returns this
     * purchase (until clearPurchasesForTest). Nothing in the program calls it.
     */
    public static void addPurchaseForTest(Purchase purchase) {
        synchronized (testPurchases) {
            testPurchases.add(purchase);
        }
    }

    /** Not in the real API, for tests only: forgets the purchases added by addPurchaseForTest. */
    public static void clearPurchasesForTest() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract int isFeatureSupported(String feature);

    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new Unpaid(listener);
        }
    }

    private static final class Unpaid extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean ready;

        Unpaid(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(final BillingClientStateListener stateListener) {
            // Setup always succeeds here and onBillingServiceDisconnected is never called, whereas
            // the real client reports a failed setup and a lost connection to the Play service to
            // this listener.
            main.post(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    stateListener.onBillingSetupFinished(BillingResponse.OK);
                }
            });
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public int isFeatureSupported(String feature) {
            // Once connected, any feature name gets OK, where the real client asks the Play Store
            // and can answer FEATURE_NOT_SUPPORTED, as it does for subscriptions on an old store.
            if (!ready) return BillingResponse.SERVICE_DISCONNECTED;
            return BillingResponse.OK;
        }

        @Override
        public int launchBillingFlow(Activity activity, BillingFlowParams params) {
            final int code = ready ? BillingResponse.BILLING_UNAVAILABLE : BillingResponse.SERVICE_DISCONNECTED;
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(code, null);
                }
            });
            return code;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            if (!ready) return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
            List<Purchase> purchases = new ArrayList<>();
            if (SkuType.INAPP.equals(skuType)) {
                synchronized (testPurchases) {
                    purchases.addAll(testPurchases);
                }
            }
            return new Purchase.PurchasesResult(BillingResponse.OK, purchases);
        }
    }
}
