package com.talvevo.recipes.feature.home

import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.feature.home.actions.HomeAction

interface HomeContract {

    /**
     * HomePresenter drives this view through model. Int arguments to the *Res setters are resource
     * ids, such as R.drawable or R.color values.
     */
    interface View {
        fun setSpanCount(spanCount: Int)

        fun setAlpha(alpha: Float)

        fun setScrollY(scrollY: Float)

        fun setTopMargin(topMargin: Int)

        /**
         * Receives the running total kept by OverlayTimeoutConsumer, not the change since the last
         * call.
         */
        fun showOverlayCount(overlayCount: Int)

        fun hideBanner()

        fun setTranslationY(scrollY: Float)

        fun setElevation(elevation: Float)

        fun setStatusColor(baseHeaderColor: Int)

        fun setTextColor(dark: Int)

        fun setColorRes(darkColor: Int)

        fun setTitleRes(titleRes: Int)

        fun setIconRes(iconRes: Int)

        fun setLabelRes(labelRes: Int)

        fun setWidthRatio(widthRatio: Float)

        fun setHeightRatio(heightRatio: Float)

        fun setIconTint(iconRes: Int, colorRes: Int)

        fun setMenuVisible(menuVisible: Boolean)

        fun setSearchVisible(searchVisible: Boolean)

        /**
         * HomePresenter also uses setRefreshing, setTabsVisible and setFabVisible to show a
         * section's action, passing its animate flag as the value.
         */
        fun setFabVisible(fabVisible: Boolean)

        fun setTabsVisible(tabsVisible: Boolean)

        fun setTabIndex(tabPosition: Int)

        fun setBackgroundRes(backgroundRes: Int)

        fun setTitle(title: String)

        fun setProgressAlpha(alpha: Float)

        fun setBadge(badgeCount: Int)

        fun animateAlpha(alpha: Float, duration: Long)

        fun setActionStyle(iconRes: Int, labelRes: Int, colorRes: Int, action: HomeAction)

        fun showNoRecipes()

        fun hideLoading()

        fun clearItems()

        fun setRefreshing(refreshing: Boolean)

        fun showError()

        fun openLogin()

        fun showUser(user: RecipeCategory)


        fun showMessage(message: String)

        fun showLoginPrompt()
    }
}
