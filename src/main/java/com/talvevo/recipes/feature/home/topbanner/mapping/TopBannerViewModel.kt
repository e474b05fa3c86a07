/*
 * Immutable holder for the recipe category a top banner page displays.
 */
package com.talvevo.recipes.feature.home.topbanner.mapping

import com.talvevo.recipes.data.model.RecipeCategory

data class TopBannerViewModel(val category: RecipeCategory)
