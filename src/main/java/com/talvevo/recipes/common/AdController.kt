package com.talvevo.recipes.common

import com.google.android.gms.ads.AdRequest

/**
 * Declares no members; implementers use only the nested InterstitialView.
 */
interface AdController {
    interface InterstitialView {
        fun onAdFinished()

        fun loadAd(uuid: String, adRequest: AdRequest)
    }
}
