/*
 * Drives the popular recipes screen. loadRecipes shows the locally stored recipes and starts a
 * remote update when the saved update time is 0 or more than 30 minutes old. refreshFromRemote
 * runs the same update on request, but only when there is a connection and the last manual refresh
 * is outside the interval. Both use createRemoteUpdate, which saves the completion time under the
 * key that loadRecipes reads.
 */
package com.talvevo.recipes.feature.home.popular.presenter

import com.talvevo.recipes.R
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.common.usecase.ConnectivityChecker
import com.talvevo.recipes.common.viewutil.isWithinInterval
import com.talvevo.recipes.feature.home.popular.PopularContract.PopularView
import com.talvevo.recipes.feature.home.popular.data.local.PopularUpdateStore
import com.talvevo.recipes.feature.home.popular.domain.PopularRecipesInteractor
import com.talvevo.recipes.feature.home.popular.domain.PopularRecipesRepository
import io.reactivex.Completable
import org.joda.time.DateTime

class PopularPresenter(view: PopularView,
                       private val schedulerProvider: SchedulerProvider,
                       private val fetchFromLocalUseCase: PopularRecipesInteractor,
                       private val fetchFromRemoteUseCase: PopularRecipesRepository,
                       internal val userLocalDataSource: PopularUpdateStore,
                       private val connectivityUseCase: ConnectivityChecker) : BasePresenter<PopularView>(view) {

    /**
     * Set only when a refresh started by refreshFromRemote completes; it starts at 0.
     */
    internal var lastRefreshMillis: Long = 0

    fun loadRecipes() {
        val disposable = fetchFromLocalUseCase.getPopularRecipes()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { model.showLoading() }
                .subscribe({
                    if (it.isNotEmpty()) {
                        model.showContent()
                        model.showRecipes(it)
                    } else {
                        model.showEmptyState()
                    }

                    model.hideLoading()
                }, {
                    // An error is treated like an empty list, and the loading indicator is hidden
                    // on both paths.
                    model.showEmptyState()
                    model.hideLoading()
                })

        addDisposable(disposable)

        // This is the key that createRemoteUpdate writes on success, and a stored 0 counts as
        // never updated.
        val recipesUpdateAlarmTimestamp = userLocalDataSource.dataSource.getLong("LAST_POPULAR_RECIPES_USER_UPDATE")
        // update again once the last update is more than 30 minutes old
        val needToUpdate = recipesUpdateAlarmTimestamp == 0L ||
                DateTime().withMillis(recipesUpdateAlarmTimestamp).plusMinutes(30).isBeforeNow
        if (needToUpdate) {
            // The error is only printed here, because createRemoteUpdate's doOnError has already
            // shown the error message.
            val updateDisposable = createRemoteUpdate()
                    .subscribe({}, { it.printStackTrace() })

            addDisposable(updateDisposable)
        }
    }

    fun onRefresh() {
        refreshFromRemote()
    }

    fun refreshFromRemote() {
        val isConnected = connectivityUseCase.isConnected()
        if (isConnected) {
            // Within the interval of the last refresh, only the loading indicator is hidden and
            // nothing is fetched.
            if (!isWithinInterval(DateTime(), lastRefreshMillis)) {
                val refreshDisposable = createRemoteUpdate()
                        .doOnSubscribe({ model.showLoading() })
                        .subscribe({
                            // A failed refresh leaves lastRefreshMillis unchanged, so the interval
                            // check still uses the last successful time.
                            lastRefreshMillis = DateTime.now().millis
                        }, {
                            model.hideLoading()
                            it.printStackTrace()
                        })

                addDisposable(refreshDisposable)
            } else {
                model.hideLoading()
            }
        } else {
            if (!isConnected) {
                // When offline, hide any shown indicator and report the connection message instead
                // of fetching.
                model.hideLoading()
                model.showErrorMessage(R.string.main_page_popular_connection_message)
            }
        }
    }

    /**
     * Builds the update without subscribing to it. Because it observes on the ui scheduler, the
     * timestamp write and the error message run there, before the caller's own callbacks.
     */
    private fun createRemoteUpdate(): Completable {
        return fetchFromRemoteUseCase.refreshRecipes()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnComplete {
                    val settings = userLocalDataSource.dataSource
                    // Written only on success, this timestamp is what loadRecipes compares against
                    // its 30-minute window.
                    settings.putLong("LAST_POPULAR_RECIPES_USER_UPDATE", DateTime.now().millis)
                }
                .doOnError {
                    model.showErrorMessage(R.string.main_page_popular_error_message)
                }
    }
}
