/*
 * Loads all cookbook categories at once: loadCookbook requests eight categories from
 * CookbookLoader, zips them into one result with CookbookCombiner, and delivers it to the view on
 * the ui scheduler. A non-empty list is rendered; an empty list or any error shows the no-items
 * state.
 */
package com.talvevo.recipes.feature.cookbook.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.feature.cookbook.CookbookContract
import com.talvevo.recipes.feature.cookbook.loader.CookbookLoader
import com.talvevo.recipes.feature.cookbook.viewmodel.CookbookViewModel

import io.reactivex.Maybe
import io.reactivex.functions.Consumer

class CookbookPresenter(view: CookbookContract.View,
                        private val fetchCookbookItemsUseCase: CookbookLoader,
                        private val schedulerProvider: SchedulerProvider) :
        BasePresenter<CookbookContract.View>(view) {

    /**
     * Both flags record the arguments of the latest loadCookbook call.
     */
    var isRefreshing: Boolean = false
    var isFirstLoad: Boolean = true

    fun loadCookbook(forceReload: Boolean,
                     isUserRefresh: Boolean,
                     isFirstLoad: Boolean) {

        this.isRefreshing = isUserRefresh
        this.isFirstLoad = isFirstLoad

        // A forced reload skips setLoading; otherwise the indicator reflects whether the user
        // triggered the refresh.
        if (!forceReload) {
            model.setLoading(isUserRefresh)
        }

        val loadAppetizers = fetchCookbookItemsUseCase.loadCookbook(RecipeCategory.APPETIZERS)
        val loadFirstCourses = fetchCookbookItemsUseCase.loadCookbook(RecipeCategory.FIRST_COURSES)
        val loadMainCourses = fetchCookbookItemsUseCase.loadCookbook(RecipeCategory.MAIN_COURSES)
        val loadSideDishes = fetchCookbookItemsUseCase.loadCookbook(RecipeCategory.SIDE_DISHES)
        val loadDesserts = fetchCookbookItemsUseCase.loadCookbook(RecipeCategory.DESSERTS)
        val loadVegetarian = fetchCookbookItemsUseCase.loadCookbook(RecipeCategory.VEGETARIAN_DISHES)
        val loadCheapDishes = fetchCookbookItemsUseCase.loadCookbook(RecipeCategory.CHEAP_DISHES)
        val loadPizza = fetchCookbookItemsUseCase.loadCookbook(RecipeCategory.PIZZA)

        // Zip waits for all eight sources. If any completes empty, the zip completes empty, and
        // with no completion handler here neither consumer runs. If any source fails, the error
        // consumer runs.
        val loaderObservable = Maybe.zip(
                loadAppetizers, loadFirstCourses,
                loadMainCourses, loadSideDishes,
                loadDesserts, loadVegetarian,
                loadCheapDishes, loadPizza,
                CookbookLoader.CookbookCombiner())

        // Loading runs on the io scheduler and results are observed on the ui scheduler, so the
        // view is called from the ui scheduler.
        addDisposable(loaderObservable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(ItemsLoadedConsumer(this),
                        ItemsErrorConsumer(this)))
    }

    /**
     * Consumer used for handling the loaded cookbook items
     */
    private class ItemsLoadedConsumer(private val presenter: CookbookPresenter) : Consumer<Any> {
        override fun accept(items: Any) {

            // This is an unchecked cast: the combiner's result is treated as a List of
            // CookbookViewModel.
            if ((items as List<CookbookViewModel>).isNotEmpty()) {
                presenter.model.showCookbookItems(items)
            } else {
                presenter.model.showNoItems()
            }
        }
    }


    /**
     * Consumer used for handling errors associated with the loading of cookbook items
     */
    private class ItemsErrorConsumer(private val presenter: CookbookPresenter) : Consumer<Any> {
        /**
         * Failures map to the same no-items state as an empty result.
         */
        override fun accept(error: Any) {
            presenter.model.showNoItems()
        }
    }
}
