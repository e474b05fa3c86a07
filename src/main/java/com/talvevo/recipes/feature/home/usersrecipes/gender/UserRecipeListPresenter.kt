/*
 * Loads the favourite recipes for a list screen and maps the result onto the list View's states.
 * Refresh, retry and resume all call the same loadRecipes. It fetches on the computation
 * scheduler, delivers on the UI scheduler and registers each subscription with BasePresenter
 * through addDisposable.
 */
package com.talvevo.recipes.feature.home.usersrecipes.gender

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.feature.home.usersrecipes.RecipeListContract
import com.talvevo.recipes.feature.home.usersrecipes.interactor.UsersRecipesInteractor

class UserRecipeListPresenter(view: RecipeListContract.View,
                              private val schedulerProvider: SchedulerProvider,
                              private val fetchLocalUsersRecipesUseCase: UsersRecipesInteractor)
    : BasePresenter<RecipeListContract.View>(view) {

    fun onRefresh() {
        loadRecipes()
    }

    fun onRetry() {
        loadRecipes()
    }

    fun onResume() {
        loadRecipes()
    }

    private fun loadRecipes() {
        val disposable =
            fetchLocalUsersRecipesUseCase.fetch()
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { model.showLoading() }
                .subscribe(
                    {
                        model.hideLoading()
                        // For example, three recipes show the content and then the list, while an
                        // empty list shows the empty state instead.
                        if (it.isNotEmpty()) {
                            model.showContent()
                            model.showRecipes(it)
                        } else {
                            model.showEmptyState()
                        }

                    },
                    {
                        // A failed fetch ends in the same empty state as an empty list.
                        model.hideLoading()
                        model.showEmptyState()
                    })

        addDisposable(disposable)
    }
}
