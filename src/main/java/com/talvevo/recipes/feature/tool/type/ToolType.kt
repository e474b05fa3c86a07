/*
 * Enumerates the tools shown on the tools screen. Each one carries its title, subtitle, accent
 * colour and icon resource ids.
 */
package com.talvevo.recipes.feature.tool.type

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import com.talvevo.recipes.R

enum class ToolType(
        @StringRes
        val title: Int,
        @StringRes
        val subtitle: Int,
        @ColorRes
        val colorResource: Int,
        @DrawableRes
        val iconResource: Int) {

    /**
     * Declaration order is the grid order, because ToolsActivity passes values() straight to the
     * adapter, and each card's position decides its margins.
     */
    TIMER(R.string.tools_timers, R.string.tools_timers_subtitle, R.color.timers_purple_primary_color, R.drawable.ic_timers),
    GROCERY(R.string.tools_grocery, R.string.tools_grocery_subtitle, R.color.grocery_teal_primary_color, R.drawable.ic_grocery),
    FRIDGE_ROULETTE(R.string.tools_fridge, R.string.tools_fridge_subtitle, R.color.fridge_turquoise_primary_color, R.drawable.ic_fridge),
    SPAGHETTI_HELPER(R.string.tools_spaghetti_helper, R.string.tools_spaghetti_helper_subtitle, R.color.spaghetti_lime_primary_color, R.drawable.ic_spaghetti_helper),
    /**
     * The only tool that gets the coming-soon ribbon, and a snackbar instead of its own screen.
     */
    UNITS_CONVERTER(R.string.tools_unit_converter, R.string.tools_unit_converter_subtitle, R.color.converter_orange_primary_color, R.drawable.ic_converter),
}
