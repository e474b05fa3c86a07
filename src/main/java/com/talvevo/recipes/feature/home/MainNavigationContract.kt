/*
 * View contract for setting the selected tab position and the tab title.
 */
package com.talvevo.recipes.feature.home

interface MainNavigationContract {

    interface View {
        fun setTabPosition(position: Int)

        fun setTabTitle(position: Int)
    }
}
