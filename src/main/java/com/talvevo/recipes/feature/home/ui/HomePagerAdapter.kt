/*
 * Builds the home screen tabs, one page per HomeSection constant. HomeSection.fromPosition maps
 * each position to a section. Recent, popular and users' recipe sections get their own fragments
 * and titles, and any other section gets a DummyFragment and an empty title.
 */
package com.talvevo.recipes.feature.home.ui

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.talvevo.recipes.R
import com.talvevo.recipes.feature.home.actions.HomeSection
import com.talvevo.recipes.feature.home.popular.ui.PopularFragment
import com.talvevo.recipes.feature.home.recent.ui.RecentFragment
import com.talvevo.recipes.feature.home.usersrecipes.ui.UsersRecipesFragment
import com.talvevo.recipes.old_fragments.old_dummy.DummyFragment

class HomePagerAdapter(private val context: Context, manager: FragmentManager) : FragmentStatePagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {

        return when (getTabType(position)) {
            HomeSection.RECENT_RECIPES -> {
                val fragment = RecentFragment()
                val bundle = Bundle()
                // Each section fragment receives its own tab index under "KEY_POSITION".
                bundle.putInt("KEY_POSITION", position)
                fragment.arguments = bundle
                fragment
            }
            HomeSection.POPULAR_RECIPES -> {
                val fragment = PopularFragment()
                val bundle = Bundle()
                bundle.putInt("KEY_POSITION", position)
                fragment.arguments = bundle
                fragment
            }
            HomeSection.USERS_RECIPES -> {
                val fragment = UsersRecipesFragment()
                val bundle = Bundle()
                bundle.putInt("KEY_POSITION", position)
                fragment.arguments = bundle
                fragment
            }
            else -> DummyFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        // The page count follows the enum, so adding a HomeSection constant adds a page that shows
        // DummyFragment until it is handled here.
        return HomeSection.values().size
    }

    override fun getPageTitle(position: Int): CharSequence {
        val tabTitleRes = when (getTabType(position)) {
            HomeSection.RECENT_RECIPES -> R.string.main_tab_title_recents
            HomeSection.POPULAR_RECIPES -> R.string.main_tab_title_popular
            HomeSection.USERS_RECIPES -> R.string.main_tab_title_users_recipes
            else -> 0
        }
        // Kotlin's uppercase() is locale-independent; sections without a title get an empty
        // string.
        return if (tabTitleRes != 0) context.getString(tabTitleRes).uppercase() else ""
    }

    private fun getTabType(position: Int): HomeSection {
        return HomeSection.fromPosition(position)
    }
}
