/*
 * Adapts the billing library's PurchasesUpdatedListener into a settable Callback, passing the
 * response code and purchase list through unchanged.
 */
package com.talvevo.recipes.common.enums

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class BillingUpdateListener : PurchasesUpdatedListener {

    interface Callback {
        fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?)
    }

    /**
     * While this is null, purchase updates are dropped, so it must be set before updates arrive.
     */
    internal var callback: Callback? = null

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        callback?.onPurchasesUpdated(responseCode, purchases)
    }
}
