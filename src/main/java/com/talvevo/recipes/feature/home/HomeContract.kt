/*
 * Declares the home screen view: toolbar, status bar, top banner, floating action button, tabs,
 * navigation targets and a reveal overlay. HomePresenter uses the open calls, the FAB icon and
 * colour setters and scrollTopBannerTo.
 */
package com.talvevo.recipes.feature.home

import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.feature.home.actions.HomeAction

interface HomeContract {

    /**
     * HomePresenter and MainActivity drive this view through model. Int arguments to the *Res
     * setters are resource ids, such as R.drawable or R.color values.
     */
    interface View {
        fun setToolbarTitle(title: String)

        fun setToolbarTitleSize(dimetRes: Int)

        fun setToolbarTitleAlpha(alpha: Float)

        fun setStatusBarColorRes(colorRes: Int)

        fun selectHomeDrawerItem()

        fun lockNavigationDrawer()

        fun setTopBannerPosition(position: Int)

        fun setTopBannerHeight(height: Int)

        fun setTopBannerPadding(left: Int, right: Int)

        fun disableTopBannerClipping()

        fun applyTopBannerPageMargin()

        fun setTopBannerAlpha(alpha: Float)

        /**
         * OverlayTimeoutConsumer passes its newly incremented overlayCount here.
         */
        fun scrollTopBannerTo(position: Int)

        fun setLabelRes(position: Int)

        fun setIndicatorAlpha(alpha: Float)

        fun animateToolbarAlpha(alpha: Float)

        fun animateFabTranslation(translation: Float, startDelay: Long)

        fun slideFab(translation: Float)

        fun setFabTranslation(translation: Float)

        fun setFabIcon(iconRes: Int)

        /**
         * HomePresenter passes R.color ids here, always together with a setFabIcon call.
         */
        fun setFabColor(colorId: Int)

        fun restoreFabScale()

        fun setPagesCollapseFactor(factor: Float)

        fun setAppBarExpanded(expanded: Boolean)

        fun setSearchVisible(searchVisible: Boolean)

        fun setSpanCount(spanCount: Int)

        fun setTabIndex(tabPosition: Int)

        /**
         * HomePresenter passes its animate flag as shouldClear to this call, to openCookbook and
         * to openLogin alike.
         */
        fun openSendRecipe(shouldClear: Boolean)

        fun openCookbook(shouldClear: Boolean)

        fun openLogin(shouldClear: Boolean)

        fun openCategory(category: RecipeCategory)

        fun openRecipe(recipeId: String)

        fun openGdpr()

        fun performBackPressed()

        fun setOverlayMessage(textId: Int)

        fun setOverlayBackground(backgroundId: Int)

        fun revealOverlay(centerX: Int, centerY: Int, radius: Int, action: HomeAction)
    }
}
