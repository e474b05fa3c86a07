/*
 * Drives the home screen. A tab position becomes a HomeSection, and the section plus login state
 * becomes a HomeAction. The action then becomes one of the view's open calls. updateActionButtons
 * sets the FAB icon and colour for the same section. showOverlay runs an action after a delay on
 * the UI scheduler and records it in currentAction. The counters and flags are public, mutable
 * state. OverlayTimeoutConsumer, for one, increments overlayCount from outside.
 */
package com.talvevo.recipes.feature.home.presenter

import android.net.Uri
import com.talvevo.recipes.R
import com.talvevo.recipes.helpers.session.SessionManager
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.ContextHolder
import com.talvevo.recipes.common.InviteHandler
import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.common.usecase.AndroidVersions
import com.talvevo.recipes.common.usecase.AppContext
import com.talvevo.recipes.common.usecase.GdprUseCase
import com.talvevo.recipes.common.usecase.OrientationChecker
import com.talvevo.recipes.common.usecase.ScreenSizeUseCase
import com.talvevo.recipes.common.usecase.StatusBarTinter
import com.talvevo.recipes.data.model.RecipeWebUrl
import com.talvevo.recipes.feature.home.HomeContract
import com.talvevo.recipes.feature.home.actions.HomeAction
import com.talvevo.recipes.feature.home.actions.HomeSection
import com.talvevo.recipes.feature.home.factory.DelayConstants
import com.talvevo.recipes.feature.home.factory.HomeConfig
import com.talvevo.recipes.feature.home.factory.HomeDimens
import com.talvevo.recipes.feature.home.factory.HomeStrings
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class HomePresenter constructor(
        view: HomeContract.View,
        private val userProvider: ContextHolder,
        val googleClient: InviteHandler,
        val schedulerProvider: SchedulerProvider,
        private val androidVersionsUseCase: AndroidVersions,
        private val scheduleTopBannerUpdateUseCase: HomeConfig,
        private val delayedOverlayCompletableUseCase: HomeStrings,
        val statusBarUseCase: StatusBarTinter,
        val toolbarUseCase: AppContext,
        val screenSizeUseCase: ScreenSizeUseCase,
        val configurationUseCase: OrientationChecker,
        private val overlayActionUseCase: HomeDimens,
        val gdprUseCase: GdprUseCase
) : BasePresenter<HomeContract.View>(view) {

    var pendingRequests = 0
    var retryCount = 0

    /**
     * Incremented only by OverlayTimeoutConsumer. Each new value is the banner page it scrolls to.
     */
    var overlayCount = 0

    /**
     * Assigned only by showOverlay, so reading it before the first call throws. Each call replaces
     * it but does not dispose the earlier subscription.
     */
    lateinit var overlayCompletable: Disposable
    var bannerDisposable: Disposable? = null

    var isTopBannerVisible = false
    var isTabsVisible = false
    var isRefreshing = false
    /**
     * Cleared when a delayed overlay action fires.
     */
    var isOverlayPending = false

    var currentAction: HomeAction? = null

    fun onSectionSelected(position: Int) {
        // On versions before Lollipop, navigation runs with animate false.
        val animate = AndroidVersions.isLollipopOrLater()
        // Throws for positions outside 0 to 2 before any view call is made.
        val section = HomeSection.fromPosition(position)
        val action = section.getAction(SessionManager.isLoggedIn())
        // Example: position 2 gives USERS_RECIPES, then SEND_RECIPE, then openSendRecipe(animate).
        applyActionToView(action, animate)
    }

    /**
     * The animate flag is passed straight through as the shared-fab transition switch.
     */
    fun applyActionToView(action: HomeAction, animate: Boolean) {
        when (action) {
            HomeAction.SEND_RECIPE -> model.openSendRecipe(animate)

            HomeAction.COOKBOOK -> model.openCookbook(animate)

            HomeAction.LOGIN -> model.openLogin(animate)
        }
    }

    fun updateActionButtons(position: Int) {
        val section = HomeSection.fromPosition(position)
        // The branches must stay in step with HomeSection.getAction. The person icon with the
        // primary colour marks the LOGIN case, the send icon marks SEND_RECIPE, and the cookbook
        // icon marks COOKBOOK.
        when (section) {
            HomeSection.RECENT_RECIPES -> setToolbarIcons(R.drawable.ic_vector_cookbook_white,
                    R.color.color_accent_second)

            HomeSection.POPULAR_RECIPES -> if (SessionManager.isLoggedIn()) {
                setToolbarIcons(R.drawable.ic_vector_cookbook_white, R.color.color_accent_second)
            } else {
                setToolbarIcons(R.drawable.ic_vector_person_white, R.color.color_primary)
            }

            HomeSection.USERS_RECIPES -> setToolbarIcons(R.drawable.ic_vector_send_white, R.color.color_accent)
        }
    }

    /**
     * Despite the name, this sets the floating action button: icon first, then colour.
     */
    private fun setToolbarIcons(iconRes: Int, colorRes: Int) {
        val view = model
        view.setFabIcon(iconRes)
        view.setFabColor(colorRes)
    }

    fun showOverlay(action: HomeAction) {
        // The delay on completion comes from DelayConstants, and observeOn moves the callback to
        // the UI scheduler, so the view calls run on the main thread.
        overlayCompletable =
                Completable.complete().delay(DelayConstants.getDelayMillis(), TimeUnit.MILLISECONDS)
                        .observeOn(schedulerProvider.ui()).subscribe({
                    isOverlayPending = false
                    currentAction = action
                    // Delayed actions always navigate without the animated transition.
                    applyActionToView(action, false)
                }, { Functions.EMPTY_ACTION })
        // Handing the subscription to addDisposable keeps it with the presenter's other
        // subscriptions.
        addDisposable(overlayCompletable)
    }

    /**
     * Stateless singleton consumer whose accept has no effect.
     */
    object EmptyConsumer : Consumer<Any> {
        override fun accept(`object`: Any) {
            Functions.EMPTY_ACTION
        }
    }

    class OverlayTimeoutConsumer<T>(private val presenter: HomePresenter) : Consumer<T> {
        override fun accept(t: T) {
            // Pre-increment: starting from 0, the first call scrolls to 1 and the second to 2.
            ++presenter.overlayCount
            presenter.model.scrollTopBannerTo(presenter.overlayCount)
        }

    }

    companion object {

        @JvmField
        val BASE_WEB_URI: Uri = RecipeWebUrl.BASE_WEB_URL.uri

        @JvmStatic
        fun getBaseWebUri(): Uri {
            return BASE_WEB_URI
        }
    }
}
