/*
 * Pairs a Context with the purchase update listener that PurchaseManager wires into billing.
 */
package com.talvevo.recipes.common.enums

import android.content.Context

class BillingClientWrapper(internal val context: Context, val purchasesUpdater: BillingUpdateListener)
