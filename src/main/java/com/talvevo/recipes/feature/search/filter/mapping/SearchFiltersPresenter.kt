/*
 * Keeps the category checkboxes and the "No Limit" option consistent while also recording each
 * choice in a shared SearchFiltersViewModel. Each toggle updates a flag on the view model first,
 * then decides from all the flags whether to fall back to the reset state. Checking all eight
 * categories and unchecking the last one both collapse into "No Limit" with every box cleared.
 */
package com.talvevo.recipes.feature.search.filter.mapping

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.feature.search.filter.SearchFiltersView
import com.talvevo.recipes.feature.search.filter.viewmodel.SearchFiltersViewModel
import com.talvevo.recipes.feature.search.filters.local.SearchFiltersLocalDataSource

class SearchFiltersPresenter(
    view: SearchFiltersView.SearchFiltersCheckboxView,
    val searchFiltersLocalDataSource: SearchFiltersLocalDataSource
) : BasePresenter<SearchFiltersView.SearchFiltersCheckboxView>(view) {

    /**
     * Must be assigned before setCategoryChecked or resetFilters runs; otherwise the first access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchFiltersViewModel

    /**
     * The flag is written before the checks below, so they see the state that includes this
     * toggle.
     */
    fun setCategoryChecked(category: RecipeCategory, checked: Boolean) {
        when (category) {
            RecipeCategory.APPETIZERS -> {
                viewModel.categoryAppetizerEnabled = checked
            }
            RecipeCategory.FIRST_COURSES -> {
                viewModel.categoryFirstEnabled = checked
            }
            RecipeCategory.MAIN_COURSES -> {
                viewModel.categoryMainEnabled = checked
            }
            RecipeCategory.SIDE_DISHES -> {
                viewModel.categorySideEnabled = checked
            }
            RecipeCategory.DESSERTS -> {
                viewModel.categoryDessertEnabled = checked
            }
            RecipeCategory.VEGETARIAN_DISHES -> {
                viewModel.categoryVegetarianEnabled = checked
            }
            RecipeCategory.CHEAP_DISHES -> {
                viewModel.categoryCheapEnabled = checked
            }
            RecipeCategory.PIZZA -> {
                viewModel.categoryPizzaEnabled = checked
            }
            else -> {
            }
        }

        // Example: with seven categories already on, checking PIZZA makes every flag true. No
        // Limit is first unchecked, then resetFilters checks it again and clears all eight boxes.
        if (checked) {
            // Disable "No Limit"
            model.setNoLimitChecked(false)

            // Enable all categories if the user selected all of them
            val allCategoriesSelected = viewModel.categoryAppetizerEnabled &&
                    viewModel.categoryFirstEnabled &&
                    viewModel.categoryMainEnabled &&
                    viewModel.categorySideEnabled &&
                    viewModel.categoryDessertEnabled &&
                    viewModel.categoryVegetarianEnabled &&
                    viewModel.categoryCheapEnabled &&
                    viewModel.categoryPizzaEnabled

            if (allCategoriesSelected) {
                resetFilters()
            }
        } else {
            // What counts as "no specific category" is decided by the view model, not by the eight
            // flags read here.
            val hasNoCategorySelected = viewModel.hasNoSpecificCategory()

            // Enable "No Limit" if the user de-selected the last category
            if (hasNoCategorySelected) {
                resetFilters()
            }
        }
    }

    /**
     * The view model is reset before the checkboxes are cleared. Because only the view, not the
     * flags, is touched afterwards, the view model holds its reset state even though every
     * category box ends up unchecked.
     */
    fun resetFilters() {
        viewModel.resetToAllCategories()
        model.setNoLimitChecked(true)
        model.setAppetizersChecked(false)
        model.setFirstCoursesChecked(false)
        model.setMainCoursesChecked(false)
        model.setSideDishesChecked(false)
        model.setDessertsChecked(false)
        model.setVegetarianChecked(false)
        model.setCheapDishesChecked(false)
        model.setPizzaChecked(false)
    }
}
