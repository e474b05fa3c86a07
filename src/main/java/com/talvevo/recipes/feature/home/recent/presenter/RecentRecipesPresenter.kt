/*
 * Runs the recent recipes screen. start shows the locally stored recipes, and when the stored
 * last-update time is zero or more than a day old it also fetches and caches from remote. refresh
 * always fetches, while refreshIfStale checks lastRefreshTime first. Every remote fetch is built
 * by createRemoteCompletable, and every subscription is added to the presenter's disposables.
 */
package com.talvevo.recipes.feature.home.recent.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.common.viewutil.isWithinInterval
import com.talvevo.recipes.feature.home.recent.RecentContract
import com.talvevo.recipes.feature.home.recent.store.RecentUpdateStore
import com.talvevo.recipes.feature.home.recent.usecase.RecentLocalStore
import com.talvevo.recipes.feature.home.recent.usecase.RecentRepository
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.joda.time.DateTime

class RecentRecipesPresenter(
        view: RecentContract.RecentView,
        private val fetchLocalRecentRecipes: RecentLocalStore,
        private val fetchRemoteRecentRecipes: RecentRepository,
        val userLocalDataSource: RecentUpdateStore,
        private val schedulerProvider: SchedulerProvider
) : BasePresenter<RecentContract.RecentView>(view) {

    /**
     * Zero until refreshIfStale first records a fetch; only refreshIfStale reads or writes it.
     */
    private var lastRefreshTime: Long = 0

    fun start() {
        fetchLocalRecentRecipes
                .getLocalAndMapped()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { model.showLoading() }
                .subscribe(
                        {
                            // An empty result shows the empty state instead, and hideLoading runs
                            // on both branches.
                            if (it.isNotEmpty()) {
                                model.showRecipes(it)
                                model.showContent()
                            } else {
                                model.showEmpty()
                            }

                            model.hideLoading()
                        },
                        {
                            // A failed local read is shown as an empty screen.
                            model.showEmpty()
                            model.hideLoading()
                        }
                )
                .let { addDisposable(it) }

        // Refresh from remote when there was no update yet or the last one is more than a day old
        val lastUpdateMillis = userLocalDataSource.dataSource.getLong("LAST_RECENT_RECIPES_USER_UPDATE")
        var hasOutdatedUpdates = true
        if (lastUpdateMillis != 0L) {
            // Example: an update 30 hours ago plus one day is 6 hours ago, so a refresh runs; an
            // update 5 hours ago plus one day still lies ahead, so none runs.
            hasOutdatedUpdates = DateTime().withMillis(lastUpdateMillis).plusDays(1).isBeforeNow
        }

        if (hasOutdatedUpdates)
            // This background refresh shows no loader; errors are printed, and completion runs no
            // action.
            createRemoteCompletable().subscribe(NoOpAction(), ErrorLogger()).let { addDisposable(it) }
    }

    fun refresh() = fetchRemoteRecipes()

    /**
     * If isWithinInterval accepts now against lastRefreshTime, only the loader is hidden;
     * otherwise the time is recorded first, then the fetch starts.
     */
    fun refreshIfStale() = if (isWithinInterval(DateTime(), lastRefreshTime)) {
        model.hideLoading()
    } else {
        lastRefreshTime = DateTime.now().millis
        fetchRemoteRecipes()
    }

    private fun fetchRemoteRecipes() {
        // Only the error consumer hides the loader; completion runs an empty action.
        createRemoteCompletable()
                .doOnSubscribe { model.showLoading() }
                .subscribe(IgnoreCompletion(), Consumer { model.hideLoading() })
                .let { addDisposable(it) }
    }

    private fun createRemoteCompletable(): Completable {
        // saveLastUpdate runs only on success, so a failed fetch keeps the old timestamp. On
        // error, showRefreshed is called instead.
        return fetchRemoteRecentRecipes
                .fetchAndCache()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnComplete(userLocalDataSource::saveLastUpdate)
                .doOnError { model.showRefreshed() }
    }

    private class NoOpAction : Action {
        override fun run() {}
    }

    private class IgnoreCompletion : Action {
        override fun run() {}
    }

    private class ErrorLogger : Consumer<Any> {
        override fun accept(error: Any?) {
            (error as Throwable).printStackTrace()
        }
    }
}
