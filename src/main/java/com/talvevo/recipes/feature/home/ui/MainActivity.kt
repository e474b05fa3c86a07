/*
 * Runs the home screen: a collapsing app bar holding an endlessly paging top banner, a tabbed main
 * pager, and a floating button that reveals a coloured overlay before a section action runs.
 * Nearly all state sits in fields on the injected presenter, and most view changes go through
 * presenter.model, which calls back into the view methods here. onCreate sizes the banner and
 * stores its collapse range in presenter.pendingRequests, which the app-bar offset listener then
 * reads on every scroll. onResume starts a six-second banner timer that onPause disposes, and back
 * press cancels a pending overlay before it leaves the screen.
 */
package com.talvevo.recipes.feature.home.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v4.util.Pair
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.talvevo.recipes.R
import com.talvevo.recipes.colors.RevealAnimations
import com.talvevo.recipes.helpers.session.SessionManager
import com.talvevo.recipes.common.InviteHandler
import com.talvevo.recipes.common.annotations.TrackedScreen
import com.talvevo.recipes.common.ui.listener.BooleanCallback
import com.talvevo.recipes.common.ui.listener.IntCallback
import com.talvevo.recipes.common.ui.view.ExtendedViewPager
import com.talvevo.recipes.common.usecase.AndroidVersions
import com.talvevo.recipes.common.viewutil.setVectorTint
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.feature.category.ui.CategoryActivity
import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity
import com.talvevo.recipes.feature.home.HomeContract
import com.talvevo.recipes.feature.home.HomeMessageView
import com.talvevo.recipes.feature.home.actions.HomeAction
import com.talvevo.recipes.feature.home.actions.HomeSection
import com.talvevo.recipes.feature.home.presenter.HomePresenter
import com.talvevo.recipes.feature.home.topbanner.ui.TopBannerFragment
import com.talvevo.recipes.feature.home.topbanner.ui.TopBannerPagerAdapter
import com.talvevo.recipes.feature.search.ui.SearchActivity
import com.talvevo.recipes.old_activities.AuthActivity
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity
import com.talvevo.recipes.old_activities.DetailActivity
import com.talvevo.recipes.old_activities.SendRecipeActivity
import com.google.android.gms.appinvite.AppInvite
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import com.viewpagerindicator.CirclePageIndicator

import io.reactivex.Observable

import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Home screen activity that also serves as the home view contract, the message view and the
 * container for top-banner fragments.
 */
@TrackedScreen(name = "ActivityMain")
class MainActivity : BaseDrawerDaggerActivity(), HomeMessageView,
    HomeContract.View, TopBannerFragment.FragmentContainer {

    companion object Launcher {

        @JvmStatic
        fun createIntent(context: Context) = Intent(context, MainActivity::class.java)
    }


    @BindView(R.id.appbar)
    lateinit var appBarLayout: AppBarLayout

    @BindView(R.id.ct_main)
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    @BindView(R.id.tv_toolbar_title)
    lateinit var toolbarTitle: TextView

    @BindView(R.id.vp_top_banner)
    lateinit var vpTopBanner: ExtendedViewPager

    @BindView(R.id.fl_pager_container)
    lateinit var flTopPagerContainer: ViewGroup

    @BindView(R.id.indicator)
    lateinit var circlePageIndicator: CirclePageIndicator

    @BindView(R.id.tl_main)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.vp_main)
    lateinit var vpMain: ViewPager

    @BindView(R.id.fab_main)
    lateinit var fab: FloatingActionButton

    @BindView(R.id.fl_overlay_main)
    lateinit var overlay: ViewGroup

    @BindView(R.id.tv_overlay_message)
    lateinit var overlayMessage: TextView


    @Inject
    lateinit var presenter: HomePresenter


    /**
     * Shared between onCreate and scrollTopBannerTo, which detaches it during timed scrolls so
     * that the user-scroll handling does not run for them.
     */
    private lateinit var pageChangeListener: ViewPager.SimpleOnPageChangeListener

    private lateinit var  topBannerAdapter : TopBannerPagerAdapter

    /**
     * Index of the last selected main tab, kept so the tab listener can compare the previous
     * section with the new one before overwriting it.
     */
    private var currentItem: Int = 0

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Views must be bound before any listener or adapter below touches them, and the presenter
        // must already be injected by the base class, because it is read throughout.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)

        setSupportActionBar(toolbar)

        setupDrawer()

        // A banner page the user selects becomes the new presenter.overlayCount, so the timer
        // continues from that page instead of jumping back.
        pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                presenter.overlayCount = position
                presenter.model.setLabelRes(position)
            }
        }

        topBannerAdapter = TopBannerPagerAdapter(supportFragmentManager)

        vpTopBanner.setAdapter(topBannerAdapter)
        circlePageIndicator.setViewPager(vpTopBanner)
        vpTopBanner.addOnPageChangeListener(this.pageChangeListener)
        vpTopBanner.setScrollDurationFactor(6.0)

        // The main pager is wired to the tab strip so tab taps and swipes stay in step.
        val sectionsPagerAdapter = HomePagerAdapter(this, supportFragmentManager)

        vpMain.setAdapter(sectionsPagerAdapter)
        tabLayout.setupWithViewPager(vpMain)


        currentItem = vpMain.currentItem
        // Each tab change may save the tab index, always pushes the new position to fragments as
        // the span value, and updates search visibility.
        vpMain.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val from = HomeSection.fromPosition(currentItem)
                val to = HomeSection.fromPosition(position)

                // setTabIndex runs the FAB shrink-and-swap animation, so that animation plays only
                // on the transitions needToSavePosition accepts.
                if (needToSavePosition(from, to)) {
                    presenter.model.setTabIndex(position)
                }
                presenter.model.setSpanCount(position)

                // presenter.retryCount holds the last app-bar offset written by the listener
                // below, so this is true only while the bar is fully expanded.
                presenter.model.setSearchVisible(presenter.retryCount == 0)

                currentItem = position
            }

            // Because && binds tighter than ||, moving to POPULAR_RECIPES counts when coming from
            // USERS_RECIPES, or from RECENT_RECIPES only when logged out; for example RECENT to
            // POPULAR while logged in returns false. Any move to USERS_RECIPES counts.
            private fun needToSavePosition(from: HomeSection, to: HomeSection) = when (to) {

                HomeSection.POPULAR_RECIPES -> from == HomeSection.USERS_RECIPES || from == HomeSection.RECENT_RECIPES && !SessionManager.isLoggedIn()

                HomeSection.RECENT_RECIPES -> from == HomeSection.USERS_RECIPES || from == HomeSection.POPULAR_RECIPES && !SessionManager.isLoggedIn()

                HomeSection.USERS_RECIPES -> true
            }
        })


        // Runs on every app-bar scroll step and turns the offset into status bar, toolbar, FAB and
        // banner changes, using presenter.pendingRequests from the geometry computed later in
        // onCreate, before the first layout.
        appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            presenter.retryCount = verticalOffset
            val toolbarScroll = -verticalOffset
            // The app bar counts as collapsed once the scroll comes within 10 pixels of the full
            // collapse range.
            val collapsingEnabled = toolbarScroll > presenter.pendingRequests - 10

            // Integer math runs before the float multiply: with pendingRequests 192, the divisor
            // is 182, so scroll 91 gives 91*100/182 = 50 and a factor of 0.5, while scroll 0 gives
            // 1.0.
            val statusBarTransparency = 1f * (100 - toolbarScroll * 100 / (presenter.pendingRequests - 10)) / 100

            // presenter.isTopBannerVisible acts as the status-bar state flag here; the colour
            // animation fires only when the collapsed state crosses over, not on every scroll
            // step.
            var transparentStatusBarStatus = presenter.isTopBannerVisible

            val statusBarUseCase = presenter.statusBarUseCase
            if (collapsingEnabled) {
                if (transparentStatusBarStatus) {
                    statusBarUseCase.animateStatusBarColor(R.color.body_text_disabled)
                    transparentStatusBarStatus = false
                }
            } else {
                if (!transparentStatusBarStatus) {
                    statusBarUseCase.animateStatusBarColor(R.color.body_text_disabled)
                    transparentStatusBarStatus = true
                }
            }
            presenter.isTopBannerVisible = transparentStatusBarStatus

            // isTabsVisible likewise changes only on a crossing: collapsing fades the toolbar out,
            // slides the FAB 500 pixels down and clears isRefreshing, and expanding reverses all
            // three.
            val model = presenter.model
            if (collapsingEnabled) {
                if (presenter.isTabsVisible) {
                    presenter.isTabsVisible = false
                    model.animateToolbarAlpha(0f)
                    model.slideFab(500f)
                    presenter.isRefreshing = false
                }
            } else {
                if (!presenter.isTabsVisible) {
                    presenter.isTabsVisible = true
                    model.animateToolbarAlpha(1f)
                    model.slideFab(0f)
                    presenter.isRefreshing = true
                }
            }
            // The same factor fades the page indicator, the tab fragments and the banner pages
            // together as the bar collapses.
            model.setIndicatorAlpha(statusBarTransparency)
            model.setPagesCollapseFactor(statusBarTransparency)
            model.setTopBannerAlpha(statusBarTransparency)

            model.setSearchVisible(verticalOffset == 0)
        }

        clearToolbarBackground()
        collapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(this, android.R.color.transparent))

        // Gates work that should happen only on first creation; after recreation the three
        // presenter flags come back from onRestoreInstanceState instead.
        val isRecreated = savedInstanceState != null

        val position = currentItem

        presenter.model.setToolbarTitle("")

        // The title size depends on orientation, and the title starts fully transparent until
        // onResume finds the bar collapsed.
        val isPortrait = presenter.toolbarUseCase.context.resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
        presenter.model.setToolbarTitleSize(
                if (isPortrait)
                    R.dimen.two_and_half_text_unit
                else
                    R.dimen.one_and_three_quarter_text_unit)
        presenter.model.setToolbarTitleAlpha(0f)

        val heightPixels = presenter.screenSizeUseCase.getScreenWidth()
        val shouldUseLandscape = presenter.configurationUseCase.shouldUseFullWidthBanner()

        // With a width of 1080 pixels, the full-width case gives 1080*9/16 = 607, and the other
        // case gives 1080/3 = 360.
        var bannerHeight: Int
        bannerHeight = if (shouldUseLandscape) {
            heightPixels * 9 / 16
        } else {
            heightPixels / 3
        }

        // Action bar height, falling back to 56dp when the platform dimension is missing
        val toolbarContext = presenter.toolbarUseCase.context
        val toolbarResources = toolbarContext.resources
        val actionBarSizeId = toolbarResources.getIdentifier("action_bar_size", "dimen", "android")
        var offsetPixels = if (actionBarSizeId > 0) {
            toolbarResources.getDimensionPixelSize(actionBarSizeId)
        } else {
            (toolbarContext.resources.displayMetrics.density * 56f + 0.5f).toInt()
        }

        val statusBarActivity = presenter.statusBarUseCase.activity
        // The status bar height is only looked up on Lollipop and later and stays 0 otherwise.
        val statusBarHeightId = if (AndroidVersions.isLollipopOrLater())
            statusBarActivity.resources.getIdentifier("status_bar_height", "dimen", "android")
        else
            0
        val statusBarHeight = if (statusBarHeightId > 0) {
            statusBarActivity.resources.getDimensionPixelSize(statusBarHeightId)
        } else {
            0
        }
        // The fullscreen layout flags set below let the banner extend under the status bar, so
        // both heights grow by the same amount and their difference is unchanged.
        if (AndroidVersions.isLollipopOrLater()) {
            bannerHeight += statusBarHeight
            offsetPixels += statusBarHeight
        }
        // Collapse range for the offset listener; for example 432 - 240 = 192 for a 360-pixel
        // banner, a 168-pixel action bar and a 72-pixel status bar.
        presenter.pendingRequests = bannerHeight - offsetPixels

        // The banner starts at page 100. With categoryCount 5, setLabelRes maps this to indicator
        // dot 100 % 5 = 0.
        presenter.overlayCount = 100
        presenter.model.setTopBannerPosition(presenter.overlayCount)

        presenter.model.setTopBannerHeight(bannerHeight)

        // The narrower banner is centred with side padding so neighbouring pages stay visible:
        // (1080 - 432*16/9) / 2 = (1080 - 768) / 2 = 156 pixels per side.
        if (!shouldUseLandscape) {
            val width = (heightPixels - bannerHeight * 16 / 9) / 2
            presenter.model.setTopBannerPadding(width, width)
            presenter.model.disableTopBannerClipping()
            presenter.model.applyTopBannerPageMargin()
        }


        if (AndroidVersions.isLollipopOrLater()) {
            val window = presenter.statusBarUseCase.activity.window
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // Sets the FAB for the initially selected tab, which is the pager's current item read
        // earlier.
        presenter.updateActionButtons(position)

        // Only on first creation: connects the client, checks for an incoming app invitation,
        // expands the app bar and marks the banner, tabs and FAB state as shown.
        if (!isRecreated) {
            val googleClient = presenter.googleClient
            googleClient.connect()
            AppInvite.AppInviteApi.getInvitation(googleClient.googleApiClient, googleClient.activity, false)
                    .setResultCallback(InviteHandler.InvitationCallback(googleClient))
            presenter.model.setAppBarExpanded(true)

            presenter.isTopBannerVisible = true
            presenter.isTabsVisible = true
            presenter.isRefreshing = true
        }

        // The GDPR screen opens only for a logged-in user who has not accepted yet.
        val shouldDisplayGdprBanner = when (SessionManager.isLoggedIn()) {
            true -> !presenter.gdprUseCase.isGdprAccepted
            false -> false
        }

        if (shouldDisplayGdprBanner) {
            presenter.model.openGdpr()
        }
    }

    /**
     * Restores the three flags that onSaveInstanceState writes under the same keys, so the offset
     * listener and onResume resume from the saved collapsed state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        presenter.isRefreshing = savedInstanceState.getBoolean("KEY_ANIMATE_FAB")
        presenter.isTopBannerVisible = savedInstanceState.getBoolean("KEY_IS_STATUS_BAR_TRANSPARENT")
        presenter.isTabsVisible = savedInstanceState.getBoolean("KEY_IS_TOOLBAR_TRANSPARENT")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putBoolean("KEY_ANIMATE_FAB", presenter.isRefreshing)
            putBoolean("KEY_IS_STATUS_BAR_TRANSPARENT", presenter.isTopBannerVisible)
            putBoolean("KEY_IS_TOOLBAR_TRANSPARENT", presenter.isTabsVisible)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * The search item opens search with a fade; other items go to the drawer base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                startActivity(SearchActivity.createIntent(this@MainActivity))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Publishes the app to Firebase App Indexing and starts a view action that onStop ends with
     * the same name and URI.
     */
    override fun onStart() {
        super.onStart()
        val googleClient = presenter.googleClient
        val indexable = Indexable.Builder()
                .setName(googleClient.activity.getString(R.string.app_name))
                .setUrl("http://www.cookbook-site.example")
                .build()
        FirebaseAppIndex.getInstance().update(indexable)
        googleClient.connect()
        FirebaseUserActions.getInstance().start(Actions.newView("Home", HomePresenter.BASE_WEB_URI.toString()))
    }

    public override fun onResume() {
        super.onResume()

        // Reapplies the FAB for the current tab, since another screen may have changed session
        // state.
        presenter.updateActionButtons(currentItem)

        val model = presenter.model
        model.selectHomeDrawerItem()

        // An expanded bar puts the FAB at rest; a collapsed one keeps it 500 pixels down, matching
        // the offset listener.
        model.setFabTranslation(if (presenter.isTabsVisible) {
            0f
        } else {
            500f
        })

        if (presenter.isRefreshing) {
            model.animateFabTranslation(0f, 100)
        }

        // A collapsed bar is collapsed again and shows the title; an expanded one gets a coloured
        // status bar background on Lollipop and later.
        if (!presenter.isTabsVisible) {
            presenter.model.setAppBarExpanded(false)
            presenter.model.setToolbarTitleAlpha(1f)
        } else {
            if (AndroidVersions.isLollipopOrLater()) {
                val activity = presenter.statusBarUseCase.activity
                val window = activity.window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = ContextCompat.getColor(activity, R.color.body_text_disabled)
            }
        }

        // Advances the top banner every 6 seconds; errors are ignored
        presenter.bannerDisposable = Observable.interval(6000, TimeUnit.MILLISECONDS)
                .observeOn(presenter.schedulerProvider.ui())
                .subscribe({ presenter.model.scrollTopBannerTo(++presenter.overlayCount) }, { })

        // Hides an overlay left visible when another screen was opened from it.
        overlay.setVisibility(View.GONE)
    }

    override fun onPause() {
        super.onPause()
        // Stops the banner timer so it never scrolls a paused screen; onResume starts a fresh one.
        presenter.bannerDisposable?.dispose()
    }

    override fun onStop() {
        val googleClient = presenter.googleClient
        FirebaseUserActions.getInstance().end(Actions.newView("Home", HomePresenter.BASE_WEB_URI.toString()))
        // Disconnects only when connected, matching the connect calls in onCreate and onStart.
        if (googleClient.googleApiClient.isConnected) {
            googleClient.googleApiClient.disconnect()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Clears the presenter's subscriptions before the activity is torn down.
        presenter.disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {

        // While an overlay is pending, back only cancels it: the overlay wait is disposed and the
        // current action is re-applied with false, and the screen stays open.
        if (presenter.isOverlayPending) {
            presenter.isOverlayPending = false
            presenter.overlayCompletable.dispose()
            presenter.currentAction?.let {
                presenter.applyActionToView(it, false)
            }
            return
        }
        // Routed through the model, which ends in performBackPressed and the default back
        // behaviour.
        presenter.model.performBackPressed()
    }

    @OnClick(R.id.fab_main, R.id.fl_overlay_main)
    fun onClick(view: View) {
        when (view.id) {
            // A tap on the overlay acts like back, so it cancels the pending overlay.
            R.id.fl_overlay_main -> {
                onBackPressed()
            }
            R.id.fab_main -> {
                presenter.onSectionSelected(vpMain.currentItem)
            }
        }
    }


    override fun setToolbarTitle(title: String) {
        toolbarTitle.text = title
    }

    /**
     * The dimension is read in pixels and set with COMPLEX_UNIT_PX so the text is not scaled
     * again.
     */
    override fun setToolbarTitleSize(dimetRes: Int) {
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dimetRes).toFloat())
    }
    override fun setToolbarTitleAlpha(alpha: Float) {
        toolbarTitle.setAlpha(alpha)
    }


    override fun setStatusBarColorRes(colorRes: Int) {
        setStatusBarColor(ContextCompat.getColor(this, colorRes))
    }

    override fun selectHomeDrawerItem() {
        setNavSelection(R.id.drawer_home)
    }

    override fun lockNavigationDrawer() {
        lockDrawer()
    }
    override fun setTopBannerPosition(position: Int) {
        vpTopBanner.setCurrentItem(position)
    }

    /**
     * Sets the container and the app bar to the same height by changing their existing layout
     * params, which works because it runs in onCreate before the first layout.
     */
    override fun setTopBannerHeight(height: Int) {
        flTopPagerContainer.layoutParams.apply { this.height = height}
        appBarLayout.layoutParams.apply { this.height = height }
    }

    override fun setTopBannerPadding(left: Int, right: Int) {
        vpTopBanner.setPadding(left, 0, right, 0)
    }

    override fun disableTopBannerClipping() {
        vpTopBanner.setClipToPadding(false)
    }

    /**
     * A quarter-grid gap separates the padded banner pages.
     */
    override fun applyTopBannerPageMargin() {

        val margin = resources.getDimensionPixelSize(R.dimen.quarter_grid_unit)
        vpTopBanner.setPageMargin(margin)
    }

    override fun animateToolbarAlpha(alpha: Float) {
        ViewCompat.animate(toolbar).alpha(alpha)
    }

    /**
     * Unlike slideFab, this uses a start delay and a fast-out-slow-in curve; onResume uses it with
     * 100 ms to bring the FAB back.
     */
    override fun animateFabTranslation(translation: Float, startDelay: Long) {

        ViewCompat.animate(fab).translationY(translation)
                .setDuration(500)
                .setStartDelay(startDelay)
                .setInterpolator(android.support.v4.view.animation.FastOutSlowInInterpolator())
                .start()
    }
    override fun slideFab(translation: Float) {
        ViewCompat.animate(fab).translationY(translation).setDuration(500).setInterpolator(DecelerateInterpolator()).start()
    }

    override fun setFabTranslation(translation: Float) {
        fab.setTranslationY(translation)
    }

    @SuppressLint("ResourceType")
    override fun setFabIcon(iconRes: Int) {
        fab.setVectorTint(iconRes, android.R.color.white)
    }

    override fun setFabColor(colorId: Int) {
        fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, colorId)))
    }

    override fun setIndicatorAlpha(alpha: Float) {
        circlePageIndicator.setAlpha(alpha)
    }

    /**
     * Receives the same 1.0-to-0 factor as the indicator from the offset listener.
     */
    override fun setPagesCollapseFactor(factor: Float) {

        // Only fragments implementing AlphaListener receive the factor; others are skipped.
        // setSearchVisible and setSpanCount follow the same pattern.
        supportFragmentManager.fragments.forEach {
            if (it is AlphaListener) {
                it.onAlphaChanged(factor)
            }
        }
    }
    override fun setTopBannerAlpha(alpha: Float) {
        topBannerAdapter.alpha = alpha
    }

    override fun setAppBarExpanded(expanded: Boolean) {
        appBarLayout.setExpanded(expanded)
    }

    override fun setSearchVisible(refreshing: Boolean) {
        supportFragmentManager.fragments.forEach {
            if (it is BooleanCallback) {
                it.onValue(refreshing)
            }
        }
    }

    /**
     * Callers pass the tab position as the value, not a computed count.
     */
    override fun setSpanCount(count: Int) {
        supportFragmentManager.fragments.forEach {
            if (it is IntCallback) {
                it.onValue(count)
            }
        }
    }

    /**
     * Shrinks the FAB to nothing over 150 ms so its icon and colour can be swapped out of sight,
     * then grows it back.
     */
    override fun setTabIndex(tabIndex: Int) {

        val animator = ViewCompat.animate(fab)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(150)

        animator.setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationEnd(view: View?) {
                // ViewCompat.animate returns the same animator for a view each time, so the
                // listener is cleared to keep it from firing on later FAB animations.
                animator.setListener(null)
                presenter.updateActionButtons(tabIndex)
                presenter.model.restoreFabScale()
            }
        })
    }
    override fun restoreFabScale() {
        ViewCompat.animate(fab)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150)
            .start()
    }

    /**
     * The page listener is detached around the scroll so the pager's selection callback does not
     * reset overlayCount or call setLabelRes twice; the indicator is updated directly instead.
     */
    override fun scrollTopBannerTo(position: Int) {
        vpTopBanner.removeOnPageChangeListener(pageChangeListener)

        vpTopBanner.setCurrentItem(position, true)
        setLabelRes(position)
        vpTopBanner.addOnPageChangeListener(pageChangeListener)
    }

    override fun setLabelRes(position: Int) {

        val realCount = topBannerAdapter.categoryCount
        vpTopBanner.currentPage = position
        // The pager position keeps growing, so the indicator uses it modulo categoryCount. That
        // count must not be zero.
        circlePageIndicator.setCurrentItem(position % realCount)
    }

    override fun onCategorySelected(category: RecipeCategory) {

        presenter.model.openCategory(category)
    }

    /**
     * Login, cookbook and send-recipe screens all go through startIntent, so shouldClear picks
     * both the transition and the launch style.
     */
    override fun openSendRecipe(shouldClear: Boolean) {
        val intent = SendRecipeActivity.newIntent(this, shouldClear)
        startIntent(intent, shouldClear)
    }
    override fun openCookbook(shouldClear: Boolean) {

        startIntent(CookbookActivity.createIntent(this, false, shouldClear), shouldClear)
    }
    override fun openCategory(category: RecipeCategory) {

        startActivity(CategoryActivity.createIntent(this, category))
    }

    override fun openRecipe(recipeId: String) {
        startActivity(DetailActivity.createIntent(this, null, recipeId, false))
    }

    override fun openLogin(shouldClear: Boolean) {
        val intent = AuthActivity.newIntent(this, AuthActivity.AuthFlow.LOGIN, shouldClear)
        startIntent(intent, shouldClear)
    }

    override fun openGdpr() {
        startActivity(Intent(this, GdprActivity::class.java))
    }

    /**
     * Calls the default back behaviour directly, avoiding this class's overlay handling.
     */
    override fun performBackPressed() {
        super.onBackPressed()
    }


    override fun setOverlayMessage(textId: Int) {
        overlayMessage.setText(textId)
    }

    override fun setOverlayBackground(backgroundId: Int) {

        overlay.setBackgroundResource(backgroundId)
    }

    /**
     * The reveal grows from the tap point; only once it has finished does the presenter show the
     * overlay for the action.
     */
    override fun revealOverlay(centerX: Int, centerY: Int, radius: Int, action: HomeAction) {
        RevealAnimations.revealWithListener(overlay, centerX, centerY, radius, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                presenter.showOverlay(action)
            }
        })
    }

    /**
     * On Lollipop and later the FAB slides down out of view before the recipe opens.
     */
    override fun showMessage(id: String) {

        if (AndroidVersions.isLollipopOrLater()) {
            presenter.model.animateFabTranslation(500f, 0)
        }
        presenter.model.openRecipe(id)
    }

    /**
     * On Lollipop and later, a FAB tap reveals a coloured overlay before the section action runs;
     * earlier versions run the action at once.
     */
    override fun showIndicator(centerX: Int, centerY: Int) {

        val position = vpMain.currentItem

        if (AndroidVersions.isPreLollipop()) {
            presenter.onSectionSelected(position)
        } else {
            val isLoggedIn = SessionManager.isLoggedIn()

            val action = HomeSection.fromPosition(position).getAction(isLoggedIn)

            // Colour and message follow the section and login state; for example POPULAR_RECIPES
            // while logged out gives color_primary and the join message.
            val statusBarColor = when (HomeSection.fromPosition(position)) {
                HomeSection.RECENT_RECIPES -> R.color.color_accent_second
                HomeSection.POPULAR_RECIPES -> if (isLoggedIn) R.color.color_accent_second else R.color.color_primary
                HomeSection.USERS_RECIPES -> R.color.color_accent
            }
            val message = when (HomeSection.fromPosition(position)) {
                HomeSection.RECENT_RECIPES -> R.string.main_page_overlay_message_cookbook
                HomeSection.POPULAR_RECIPES -> if (isLoggedIn) R.string.main_page_overlay_message_cookbook else R.string.main_page_overlay_message_join
                HomeSection.USERS_RECIPES -> R.string.main_page_overlay_message_send_recipe
            }

            val windowManager = presenter.screenSizeUseCase.context.getSystemService(WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val point = Point()
            display.getSize(point)
            // Using the display height as the radius makes the circle large enough to cover the
            // screen from a point near the bottom.
            val radius = point.y

            val model = presenter.model
            model.setOverlayMessage(message)
            model.setOverlayBackground(statusBarColor)
            model.revealOverlay(centerX, centerY, radius, action)
            model.setStatusBarColorRes(statusBarColor)
            model.lockNavigationDrawer()
            presenter.statusBarUseCase.animateStatusBarColor(statusBarColor)
            // Marks the overlay as pending so onBackPressed can cancel it.
            presenter.isOverlayPending = true
        }
    }


    /**
     * Cleared launches use a shared-element transition on the FAB; the others use a plain start
     * with a fade.
     */
    private fun startIntent(intent: Intent, shouldClear: Boolean): Unit = if (shouldClear) {
        startClearedActivity(intent)
    } else {
        startActivityDelayed(intent)
    }

    private fun startClearedActivity(intent: Intent) {

        // The FAB is paired with the shared transition name so the next screen can animate from
        // it.
        val fabTransition = Pair.create<View, String>(fab, getString(R.string.transition_shared_fab))
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, fabTransition)

        ActivityCompat.startActivity(this, intent, options.toBundle())
    }

    private fun startActivityDelayed(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
