/*
 * Presenter for the interstitial view that holds the tracking client, interstitial local store,
 * billing check and ReservedUtil.
 */
package com.talvevo.recipes.common.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.AdController
import com.talvevo.recipes.common.annotations.ScreenTracker
import com.talvevo.recipes.common.enums.BillingUseCase
import com.talvevo.recipes.common.usecase.ReservedUtil
import com.talvevo.recipes.data.local.mapping.InterstitialAds

/**
 * It declares no methods; the tracking client, interstitial store and billing check are public,
 * while ReservedUtil stays private.
 */
class InterstitialPresenter(view: AdController.InterstitialView,
                            val trackingClient: ScreenTracker,
                            val interstitialLocalDataSource: InterstitialAds,
                            val billingUseCase: BillingUseCase,
                            private val adMobUseCase: ReservedUtil) : BasePresenter<AdController.InterstitialView>(view)
