/*
 * Loads the recipes of one category into a category screen from local storage and refreshes them
 * from the remote source. bindCategory stores the category, applies its colours and subscribes to
 * the local DAO query. loadRemoteRecipes reads that stored lateinit category, so it must run only
 * after bindCategory. Both subscriptions do their work on the io scheduler, report to the view on
 * the ui scheduler and are registered with addDisposable.
 */
package com.talvevo.recipes.feature.category.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.feature.category.CategoryContract
import com.talvevo.recipes.feature.category.repository.CategoryRecipesSource
import com.talvevo.recipes.feature.category.repository.CategoryRepository
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class CategoryPresenter(
    view: CategoryContract.View,
    private val schedulerProvider: SchedulerProvider,
    private val fetchLocalCategoryRecipesUseCase: CategoryRecipesSource,
    private val fetchRemoteCategoryRecipesUseCase: CategoryRepository
) : BasePresenter<CategoryContract.View>(view) {
    private lateinit var category: RecipeCategory

    fun bindCategory(category: RecipeCategory) {
        this.category = category

        with(model) {
            setColors(category.primaryColor, category.secondaryColor)
            setStatusBarColor(category.primaryColor)
        }

        // The query receives the category's enum position rather than its name, so reordering the
        // RecipeCategory constants changes which stored recipes match.
        val disposable = fetchLocalCategoryRecipesUseCase.localDataSource.getRecipeDao()
            .getRecipesByCategory(category.ordinal)
            // Map the stored recipes to view models for this category
            .map(CategoryRecipesSource.ViewModelMapper(category))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { model.showLoading() }
            .subscribe(
                { recipes ->
                    if (recipes.isNotEmpty()) {
                        model.showRecipes(recipes)
                        model.showContent()
                    } else {
                        model.showEmptyState()
                    }
                    model.hideLoading()
                },
                {
                    // A failed query is treated like an empty result, and loading is hidden on
                    // both the success and the failure path.
                    model.showEmptyState()
                    model.hideLoading()
                }
            )

        addDisposable(disposable)
    }

    fun loadRemoteRecipes() {
        // Each remote result is persisted through RecipeSaver inside flatMapCompletable, so
        // nothing reaches the view directly. The completion callback does nothing; only a failure
        // shows an error and then hides loading.
        val disposable = fetchRemoteCategoryRecipesUseCase.remoteDataSource.getRecipesByCategory(category)
            .subscribeOn(fetchRemoteCategoryRecipesUseCase.schedulerProvider.io())
            .observeOn(fetchRemoteCategoryRecipesUseCase.schedulerProvider.io())
            .flatMapCompletable(CategoryRepository.RecipeSaver(fetchRemoteCategoryRecipesUseCase))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { model.showLoading() }
            .doOnError { model.showError() }
            .subscribe(NoopAction, Consumer { model.hideLoading() })

        addDisposable(disposable)
    }

    private object NoopAction : Action {
        @Throws(Exception::class)
        override fun run() {}
    }
}
