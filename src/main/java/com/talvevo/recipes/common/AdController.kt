package com.talvevo.recipes.common

import com.google.android.gms.ads.AdRequest

/**
 * Declares no members; implementers use only the nested AdListener2.
 */
interface AdController {
    interface AdListener2 {
        fun onAdFinished()

        fun loadAd(uuid: String, adRequest: AdRequest)
    }
}
