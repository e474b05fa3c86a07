/*
 * Manages an in-app billing connection. connect builds a BillingClient, routes its purchase
 * updates through the wrapper's listener into purchasesListener, and starts setup, which on
 * success queries owned purchases. Queries and purchase flows go through executeWhenReady, which
 * runs them at once when connected and otherwise reconnects first. A successful query writes the
 * ads-free flag to the encrypted settings store, then replays the list through purchasesListener
 * to collect verified purchases and fire onReady. connect must come first, because billingClient
 * and externalListener are set only there.
 */
package com.talvevo.recipes.common.enums

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.talvevo.recipes.common.usecase.PlayServicesChecker
import java.io.IOException

class PurchaseManager(
    private val billingClientWrapper: BillingClientWrapper,
    private val purchaseValidator: Security,
    private val billingUseCase: BillingUseCase,
    private val logUseCase: BillingLogger,
    private val googlePlayServicesUseCase: PlayServicesChecker
) {
    /**
     * Last setup response code. It stays -1 until the first onBillingSetupFinished, which stores
     * the code whether setup succeeded or not.
     */
    internal var responseCode = -1
    /**
     * Set to true only on an OK setup and back to false on disconnect; executeWhenReady reads it
     * to decide whether to reconnect.
     */
    private var connected: Boolean = false
    private lateinit var billingClient: BillingClient
    /**
     * Receives updates both from the library, via the wrapper, and from handleInventoryResult.
     * With OK and a list, each purchase goes through handlePurchase and onReady fires, even when
     * the list is empty. OK with a null list does nothing, and any other code is only logged.
     */
    private val purchasesListener = object : BillingUpdateListener.Callback {
        override fun onPurchasesUpdated(resultCode: Int, purchases: List<Purchase>?) {
            when (resultCode) {
                BillingClient.BillingResponse.OK -> {
                    if (purchases != null) {
                        for (purchase in purchases) handlePurchase(purchase)
                        externalListener.onReady()
                    }
                }
                BillingClient.BillingResponse.USER_CANCELED -> log(BillingLogger::logWarning, "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
                else -> log(BillingLogger::logWarning, "onPurchasesUpdated() got unknown resultCode: $resultCode")
            }
        }
    }

    /**
     * Verified purchases gathered by handlePurchase. handleInventoryResult clears it before the
     * replay, so entries are not doubled.
     */
    private val purchases = ArrayList<Purchase>()
    private lateinit var externalListener: PurchaseListener

    fun connect(listener: PurchaseListener) {
        externalListener = listener
        // The cast requires the wrapper's listener to implement PurchasesUpdatedListener;
        // otherwise ClassCastException is thrown here.
        billingClient = BillingClient.newBuilder(billingClientWrapper.context)
            .setListener(billingClientWrapper.purchasesUpdater as PurchasesUpdatedListener).build()
        billingClientWrapper.purchasesUpdater.callback = purchasesListener
        startSetup(Runnable {
            log(BillingLogger::logInfo, "Setup successful. Querying inventory.")
            queryPurchases2()
        })
    }

    /**
     * Needs a prior connect, because billingClient is lateinit. The connection is ended only if
     * the client reports ready.
     */
    fun destroy() {
        log(BillingLogger::logInfo, "Destroying the manager.")

        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    private fun setResponseCode(code: Int){
        responseCode = code
    }

    private fun setConnected(value: Boolean){
        connected = value
    }

    /**
     * Queries in-app purchases, plus subscriptions when they are supported, and hands the result
     * to handleInventoryResult. Only the in-app response code is checked there, so a failed in-app
     * query stops the update even when the subscription query returned OK.
     */
    fun queryPurchases2() {
        executeWhenReady(Runnable {
            val queryToExecute = Runnable {
                val time = System.currentTimeMillis()
                val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
                log(BillingLogger::logWarning, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms")
                // If there are subscriptions supported, we add subscription rows as well
                if (areSubscriptionsSupported2()) {
                    val subscriptionResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
                    log(BillingLogger::logWarning, "Querying purchases and subscriptions elapsed time: "
                        + (System.currentTimeMillis() - time) + "ms")
                    log(BillingLogger::logWarning, "Querying subscriptions result code: "
                        + subscriptionResult.responseCode + " res: " + subscriptionResult.purchasesList.size)
                    if (subscriptionResult.responseCode == BillingClient.BillingResponse.OK) {
                        // Subscriptions are appended to the in-app result's own list, so one list
                        // carries both kinds onward.
                        purchasesResult.purchasesList.addAll(subscriptionResult.purchasesList)
                    } else {
                        log(BillingLogger::logWarning, "Got an error response trying to query subscription purchases")
                    }
                } else if (purchasesResult.responseCode == BillingClient.BillingResponse.OK) {
                    log(BillingLogger::logWarning, "Skipped subscription purchases query since they are not supported")
                } else {
                    log(BillingLogger::logWarning, "queryPurchases() got an error response code: " + purchasesResult.responseCode)
                }
                handleInventoryResult(purchasesResult)
            }
            queryToExecute.run()
        })
    }

    /**
     * The outcome does not return here. The library reports it to the wrapper's listener, which
     * passes it to purchasesListener. No old SKU is set.
     */
    fun launchPurchaseFlow(activity: Activity, skuId: String, billingType: String) {
        executeWhenReady(Runnable {
            val purchaseFlowToExecute = Runnable {
                log(BillingLogger::logInfo, "Launching in-app purchase flow. Replace old SKU? " + (null != null))
                val purchaseParams = BillingFlowParams.newBuilder().setSku(skuId).setType(billingType).setOldSku(null).build()
                billingClient.launchBillingFlow(activity, purchaseParams)
            }
            purchaseFlowToExecute.run()
        })
    }

    fun isPurchased(product: Product) = when (product) {
        Product.ADS_FREE -> billingUseCase.isAvailable()
    }

    /**
     * True only when Play services are available and the last setup succeeded with no disconnect
     * since.
     */
    fun isReady() = googlePlayServicesUseCase.isAvailable() && connected

    private fun areSubscriptionsSupported2(): Boolean {
        val responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (responseCode != BillingClient.BillingResponse.OK) {
            log(BillingLogger::logWarning, "areSubscriptionsSupported() got an error response: " + responseCode)
        }
        return responseCode == BillingClient.BillingResponse.OK
    }

    /**
     * Starts an asynchronous connection. onSetup runs only on an OK response, after connected is
     * set, so executeWhenReady calls made inside it run directly. For any other code it is dropped
     * without running.
     */
    private fun startSetup(onSetup: Runnable?) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResponse: Int) {
                log(BillingLogger::logInfo, "Setup finished. Response code: $billingResponse")
                if (billingResponse == BillingClient.BillingResponse.OK) {
                    setConnected(true)
                    if (onSetup != null) {
                        onSetup.run()
                    }
                }
                setResponseCode(billingResponse)
            }

            override fun onBillingServiceDisconnected() {
                setConnected(false)
            }
        })
    }

    /**
     * A non-OK result is logged and nothing else changes, so the stored flag stays as it was and
     * onReady does not fire.
     */
    private fun handleInventoryResult(result: Purchase.PurchasesResult) {
        if (result.responseCode != BillingClient.BillingResponse.OK) {
            log(BillingLogger::logWarning, "Result code (" + result.responseCode + ") was bad - quitting")
            return
        }

        log(BillingLogger::logInfo, "Query inventory was successful.")

        applyPurchases(result.purchasesList)
        purchases.clear()
        purchasesListener.onPurchasesUpdated(BillingClient.BillingResponse.OK, result.purchasesList)
    }

    // Stores for each known product whether it is among the given purchases
    private fun applyPurchases(purchases: List<Purchase>) {
        // Each product is checked against every purchase. Example: a single purchase with a
        // matching sku but a bad signature leaves isAvailable false, so the key is removed and a
        // read with a false default sees false.
        val allSkus = listOf(Product.ADS_FREE)
        for (sku in allSkus) {
            var isAvailable = false

            for (purchase in purchases) {
                if (sku.productId == purchase.sku && verifySignature(purchase.originalJson, purchase.signature)) isAvailable = true
            }

            when (sku) {
                Product.ADS_FREE -> {
                    val adsFreeStore = billingUseCase.billingLocalDataSource
                    if (!isAvailable) {
                        val key = adsFreeStore.cipher.encrypt("key_product_0")
                        adsFreeStore.dataSource.remove(key)
                    } else {
                        val key = adsFreeStore.cipher.encrypt("key_product_0")
                        adsFreeStore.dataSource.putBoolean(key, true)
                    }
                }
            }
        }
    }

    private fun log(work: (tag: String, msg: String) -> Unit, message: String) {
        work(LOG_TAG, message)
    }

    /**
     * Runs at once if connected; otherwise the runnable becomes the setup callback and runs only
     * if the new connection reports OK.
     */
    private fun executeWhenReady(runnable: Runnable) {
        if (connected) runnable.run() else startSetup(runnable)
    }

    /**
     * Also called from purchasesListener. A purchase whose signature fails is logged and not
     * stored.
     */
    fun handlePurchase(purchase: Purchase) {
        if (!verifySignature(purchase.originalJson, purchase.signature)) {
            log(BillingLogger::logWarning, "Got a purchase: $purchase; but signature is bad. Skipping...")
            return
        }
        log(BillingLogger::logInfo, "Got a verified purchase: $purchase")
        purchases.add(purchase)
    }

    companion object {
        private val LOG_TAG = "d"

        /**
         * Returns false for empty data or signature and on IOException; otherwise it returns what
         * Security.verify decides for the decoded key, data and signature.
         */
        private fun verifySignature(signedData: String, signature: String): Boolean {
            return try {
                if (!(signedData.isEmpty() || signature.isEmpty())) {
                    Security.verify(
                        Security.decodePublicKey("YOUR_BASE64_ENCODED_PUBLIC_KEY"),
                        signedData,
                        signature
                    )
                } else {
                    BillingLogger.logWarning("IABUtil/Security", "Purchase verification failed: missing data.")
                    false
                }
            } catch (e: IOException) {
                BillingLogger.logWarning(LOG_TAG, "Got an exception trying to validate a purchase: $e")
                false
            }
        }
    }

    /**
     * Notified through onReady after each OK purchase update that carries a non-null list.
     */
    interface PurchaseListener {
        fun onReady()
    }
}
