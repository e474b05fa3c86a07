/*
 * Feeds an endless banner pager that cycles through five fixed recipe categories.
 */
package com.talvevo.recipes.feature.home.topbanner.ui

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.talvevo.recipes.data.model.RecipeCategory

class TopBannerPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val categories = arrayOf(
            RecipeCategory.APPETIZERS,
            RecipeCategory.FIRST_COURSES,
            RecipeCategory.MAIN_COURSES,
            RecipeCategory.VEGETARIAN_DISHES,
            RecipeCategory.DESSERTS
    )

    val categoryCount: Int
        get() = categories.size

    /**
     * Read only when a page fragment is created, so pages that already exist keep the alpha they
     * were built with.
     */
    var alpha: Float = 1f

    override fun getItem(position: Int): Fragment {
        // Wraps the effectively endless position onto the list; position 7 gives 7 % 5 = 2, which
        // is MAIN_COURSES.
        val pos = position % categoryCount
        val category = categories[pos]
        return TopBannerFragment.newInstance(category, alpha)
    }

    override fun getCount(): Int {
        // Makes the pager effectively endless; the real page set is categoryCount long.
        return Integer.MAX_VALUE
    }
}
