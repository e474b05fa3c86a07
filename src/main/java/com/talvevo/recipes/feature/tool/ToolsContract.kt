/*
 * Lists what the tools screen can be asked to do: set its title and drawer selection, fill the
 * grid, open each tool, or show a coming-soon notice or an interstitial for a recipe source.
 */
package com.talvevo.recipes.feature.tool

import com.talvevo.recipes.data.model.RecipeSource
import com.talvevo.recipes.feature.tool.type.ToolType
import com.talvevo.recipes.old_activities.old_utilities.TimersActivity

interface ToolsContract {
    interface View {

        fun showTitle()

        fun showTools(tools: List<ToolType>)

        fun showDrawerTools()

        fun openTimers(caller: TimersActivity.OpenSource)

        fun openFridgeRoulette()

        fun openSpaghettiHelper()

        fun showComingSoon()

        fun openGroceryList()

        fun showInterstitial3(interstitial: RecipeSource)
    }
}
