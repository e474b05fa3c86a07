// Part of the stand-in for Play Billing 1.x (com.android.billingclient.api, not served by Maven Central).
// What to buy: SKU, type and the SKU it replaces.
package com.android.billingclient.api;

public class BillingFlowParams {

    private String sku;
    private String skuType;
    private String oldSku;

    private BillingFlowParams() {
    }

    @Override
    public String toString() {
        return "BillingFlowParams{sku=" + sku + ", type=" + skuType + ", oldSku=" + oldSku + "}";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public Builder setOldSku(String oldSku) {
            params.oldSku = oldSku;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
