/*
 * Records a per-source view threshold in SettingsStore. getAdKey picks the preference key for a
 * RecipeSource, getViewThreshold reads that source's default count from integer resources, and
 * showInterstitial writes either the given threshold or that default under the key. No method here
 * reads the stored value back.
 */
package com.talvevo.recipes.data.local.mapping

import android.content.Context
import com.talvevo.recipes.R
import com.talvevo.recipes.data.model.RecipeSource

class InterstitialAds(private val context: Context,
                      val dataSource : SettingsStore) {

    companion object {
        fun getAdKey(interstitial: RecipeSource): String {
            // The when covers every RecipeSource with no else, so adding a constant stops
            // compilation here and in getViewThreshold until it is mapped.
            return when (interstitial) {
                RecipeSource.COOKBOOK -> "n_to_ad_categories"
                RecipeSource.CATEGORY -> "n_to_ad_category"
                RecipeSource.SEARCH -> "n_to_ad_search"
                RecipeSource.TOOL -> "n_to_ad_tools"
            }
        }
    }

    // A threshold of -1 falls back to the configured view count for the source
    fun showInterstitial(interstitial: RecipeSource, threshold: Int) {
        val adKey = getAdKey(interstitial)
        // For example, (SEARCH, 5) stores 5 under "n_to_ad_search", while (SEARCH, -1) stores the
        // interstitial_search_views resource value.
        val viewThreshold = if (threshold == -1) {
            getViewThreshold(interstitial)
        } else {
            threshold
        }
        dataSource.putInt(adKey, viewThreshold)
    }

    fun getViewThreshold(interstitial: RecipeSource): Int {
        return when (interstitial) {
            RecipeSource.COOKBOOK -> context.resources.getInteger(R.integer.interstitial_cookbook_views)
            RecipeSource.CATEGORY -> context.resources.getInteger(R.integer.interstitial_category_views)
            RecipeSource.SEARCH -> context.resources.getInteger(R.integer.interstitial_search_views)
            RecipeSource.TOOL -> context.resources.getInteger(R.integer.interstitial_tools_views)
        }
    }
}
