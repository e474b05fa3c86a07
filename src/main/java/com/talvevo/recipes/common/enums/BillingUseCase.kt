/*
 * Treats billing as available only when the Play Services check passes and the local store reports
 * ads-free; if Play Services is unavailable, the store is not queried.
 */
package com.talvevo.recipes.common.enums

import com.talvevo.recipes.common.usecase.PlayServicesChecker

class BillingUseCase(internal val billingLocalDataSource: AdsFreeStore,
                     private val googlePlayServicesUseCase: PlayServicesChecker) {

    fun isAvailable(): Boolean {
        return googlePlayServicesUseCase.isAvailable() && billingLocalDataSource.isAdsFree()
    }
}
