/*
 * Forwards tagged info and warning messages to the billing library's verbose and warn log helpers.
 */
package com.talvevo.recipes.common.enums

object BillingLogger {

    fun logInfo(tag: String, msg: String) {
        com.android.billingclient.util.BillingHelper.logVerbose(tag, msg)
    }

    fun logWarning(tag: String, msg: String) {
        com.android.billingclient.util.BillingHelper.logWarn(tag, msg)
    }
}
