/*
 * Shows a dialog where the user picks a maximum cooking time, a maximum difficulty, dish
 * categories and four exclusion flags for recipe search. On first creation it seeds a
 * SearchFiltersViewModel from the presenter's local data source. Otherwise it restores that model
 * from the saved Bundle, then pushes each value into the spinners and checkboxes through
 * presenter.model. Spinner listeners and checkbox callbacks write user changes back into
 * presenter.viewModel, which holds the shared state until the dialog closes. Confirm copies that
 * state into the data source, Reset clears stored filters and Cancel writes nothing; all three
 * then report to the SearchContainer resolved in onAttach and dismiss.
 */
package com.talvevo.recipes.feature.search.filter.ui

import android.content.Context
import android.os.Bundle
import android.support.v4.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Spinner

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.talvevo.recipes.R
import com.talvevo.recipes.common.annotations.TrackedScreen
import com.talvevo.recipes.common.ui.BaseDaggerDialogFragment
import com.talvevo.recipes.common.ui.listener.EmptyItemSelectedListener
import com.talvevo.recipes.data.model.RecipeCategory as DishCategory
import com.talvevo.recipes.feature.search.model.DifficultyLimit
import com.talvevo.recipes.feature.search.model.RecipeCategory
import com.talvevo.recipes.feature.search.model.TimeLimit
import com.talvevo.recipes.feature.search.filter.SearchFiltersView
import com.talvevo.recipes.feature.search.filter.mapping.SearchFiltersPresenter
import com.talvevo.recipes.feature.search.filter.viewmodel.SearchFiltersViewModel
import javax.inject.Inject

/**
 * Implements the checkbox view callbacks itself, so each setter below maps one presenter-facing
 * call onto exactly one widget.
 */
@TrackedScreen(name = "DialogFragmentSearchFilters")
class SearchFiltersDialogFragment : BaseDaggerDialogFragment(), SearchFiltersView.SearchFiltersCheckboxView {

    /**
     * Receives the result in setApplyEnabled; assigned in onAttach and set back to null in
     * onDestroy.
     */
    private var searchContainer: SearchContainer? = null

    /**
     * These views are bound by ButterKnife.bind in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.sp_dialog_search_filter_max_time)
    lateinit var spTime: Spinner

    @BindView(R.id.sp_dialog_search_filter_max_difficulty)
    lateinit var spDifficulty: Spinner

    @BindView(R.id.cb_filter_all_categories)
    lateinit var cbAllCategories: CheckBox

    @BindView(R.id.cb_filter_appetizers)
    lateinit var cbAppetizer: CheckBox

    @BindView(R.id.cb_filter_first_course)
    lateinit var cbFirstCourse: CheckBox

    @BindView(R.id.cb_filter_main_course)
    lateinit var cbMainCourse: CheckBox

    @BindView(R.id.cb_filter_side_dish)
    lateinit var cbSideDish: CheckBox

    @BindView(R.id.cb_filter_dessert)
    lateinit var cbDessert: CheckBox

    @BindView(R.id.cb_filter_vegetarian)
    lateinit var cbVegetarian: CheckBox

    @BindView(R.id.cb_filter_cheap)
    lateinit var cbCheap: CheckBox

    @BindView(R.id.cb_filter_pizza)
    lateinit var cbPizza: CheckBox

    @BindView(R.id.cb_filter_no_cooking)
    lateinit var cbNoCooking: CheckBox

    @BindView(R.id.cb_filter_no_oven)
    lateinit var cbNoOven: CheckBox

    @BindView(R.id.cb_filter_no_spicy)
    lateinit var cbNoSpicy: CheckBox

    @BindView(R.id.cb_filter_no_dairy)
    lateinit var cbNoDairy: CheckBox

    /**
     * Injected fields must be populated before onCreateView, which uses all three immediately.
     */
    @Inject
    lateinit var presenter: SearchFiltersPresenter

    @Inject
    lateinit var timeAdapter: TimesFilterAdapter

    @Inject
    lateinit var difficultyAdapter: DifficultyFilterAdapter

    /**
     * Resolves the listener: the host Context when the dialog has no parent fragment, otherwise
     * the parent fragment. Whichever is chosen must implement SearchContainer, or the cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        searchContainer = if (parentFragment == null) {
            context as SearchContainer
        } else {
            parentFragment as SearchContainer
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_search_filters, container)
        ButterKnife.bind(this, view)

        spTime.adapter = timeAdapter
        spTime.onItemSelectedListener = TimeListener()
        spDifficulty.adapter = difficultyAdapter
        spDifficulty.onItemSelectedListener = DifficultyListener()

        val categoryFilters = presenter.searchFiltersLocalDataSource.getCategoryFilters()
        // A null Bundle means first creation: ALL defaults to true and every other category to
        // false when its key is missing from the stored map, so an empty map yields only "all
        // categories" checked. On recreation the parcel saved in onSaveInstanceState is used
        // instead, and the !! throws if that key is absent.
        val viewModel: SearchFiltersViewModel = if (savedInstanceState == null) {
            SearchFiltersViewModel(presenter.searchFiltersLocalDataSource.getMaxTime(),
                    presenter.searchFiltersLocalDataSource.getMaxDifficulty(),
                    categoryFilters[RecipeCategory.ALL.key] ?: true,
                    categoryFilters[RecipeCategory.APPETIZER.key] ?: false,
                    categoryFilters[RecipeCategory.FIRST_COURSE.key] ?: false,
                    categoryFilters[RecipeCategory.MAIN_COURSE.key] ?: false,
                    categoryFilters[RecipeCategory.SIDE_DISH.key] ?: false,
                    categoryFilters[RecipeCategory.DESSERT.key] ?: false,
                    categoryFilters[RecipeCategory.VEGETARIAN.key] ?: false,
                    categoryFilters[RecipeCategory.CHEAP.key] ?: false,
                    categoryFilters[RecipeCategory.PIZZA.key] ?: false,
                    presenter.searchFiltersLocalDataSource.isNoCooking(),
                    presenter.searchFiltersLocalDataSource.isNoOven(),
                    presenter.searchFiltersLocalDataSource.isNoSpicy(),
                    presenter.searchFiltersLocalDataSource.isNoDairy())
        } else {
            savedInstanceState.getParcelable<SearchFiltersViewModel>("KEY_SEARCH_FILTERS_VIEW_MODEL")!!
        }
        // Every handler in this class reads and writes this one object, and onSaveInstanceState
        // parcels it.
        presenter.viewModel = viewModel


        // setDifficultySelection receives the maxTime ordinal and setTimeSelection the
        // maxDifficulty ordinal; by this class's overrides these position spTime and spDifficulty
        // respectively. Likewise setDifficultyEnabled, setTimeEnabled, setSearchEnabled and
        // setResetEnabled carry the no-cooking, no-oven, no-spicy and no-dairy flags.
        presenter.model.let {
            it.setDifficultySelection(presenter.viewModel.maxTime.ordinal)
            it.setTimeSelection(presenter.viewModel.maxDifficulty.ordinal)

            it.setNoLimitChecked(presenter.viewModel.categoryAllEnabled)
            it.setAppetizersChecked(presenter.viewModel.categoryAppetizerEnabled)
            it.setFirstCoursesChecked(presenter.viewModel.categoryFirstEnabled)
            it.setMainCoursesChecked(presenter.viewModel.categoryMainEnabled)
            it.setSideDishesChecked(presenter.viewModel.categorySideEnabled)
            it.setDessertsChecked(presenter.viewModel.categoryDessertEnabled)
            it.setVegetarianChecked(presenter.viewModel.categoryVegetarianEnabled)
            it.setCheapDishesChecked(presenter.viewModel.categoryCheapEnabled)
            it.setPizzaChecked(presenter.viewModel.categoryPizzaEnabled)

            it.setDifficultyEnabled(presenter.viewModel.noCooking)
            it.setTimeEnabled(presenter.viewModel.noOven)
            it.setSearchEnabled(presenter.viewModel.noSpicy)
            it.setResetEnabled(presenter.viewModel.noDairy)
        }

        return view
    }

    /**
     * Saves in-progress edits under the same key onCreateView restores from, so recreation keeps
     * unconfirmed choices instead of reloading stored ones.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("KEY_SEARCH_FILTERS_VIEW_MODEL", presenter.viewModel)
    }

    /**
     * Clears the presenter's disposables before the base class tears the view down.
     */
    override fun onDestroyView() {
        presenter.disposables.clear()
        super.onDestroyView()
    }

    /**
     * With the reference gone, a later setApplyEnabled call skips the notification through the
     * safe call but still dismisses.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchContainer = null
    }

    @OnCheckedChanged(R.id.cb_filter_all_categories,
            R.id.cb_filter_appetizers,
            R.id.cb_filter_first_course,
            R.id.cb_filter_main_course,
            R.id.cb_filter_side_dish,
            R.id.cb_filter_dessert,
            R.id.cb_filter_vegetarian,
            R.id.cb_filter_cheap,
            R.id.cb_filter_pizza,
            R.id.cb_filter_no_cooking,
            R.id.cb_filter_no_oven,
            R.id.cb_filter_no_spicy,
            R.id.cb_filter_no_dairy)
    fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (button.id) {
            // Checking "all categories" hands off to presenter.resetFilters. Unchecking it while
            // no specific category is set asks the model to check it again, turning an empty
            // selection back into "all categories". If that reaches cbAllCategories, the change
            // fires this handler again with isChecked true.
            R.id.cb_filter_all_categories -> {
                presenter.viewModel.categoryAllEnabled = isChecked
                if (isChecked) {
                    presenter.resetFilters()
                } else if (!isChecked && presenter.viewModel.hasNoSpecificCategory()) {
                    presenter.model.setNoLimitChecked(true)
                }
            }
            // Specific categories go through the presenter using the data-model enum imported as
            // DishCategory, while the all-categories flag and the storage map use the search-model
            // RecipeCategory.
            R.id.cb_filter_appetizers -> presenter.setCategoryChecked(DishCategory.APPETIZERS, isChecked)
            R.id.cb_filter_first_course -> presenter.setCategoryChecked(DishCategory.FIRST_COURSES, isChecked)
            R.id.cb_filter_main_course -> presenter.setCategoryChecked(DishCategory.MAIN_COURSES, isChecked)
            R.id.cb_filter_side_dish -> presenter.setCategoryChecked(DishCategory.SIDE_DISHES, isChecked)
            R.id.cb_filter_dessert -> presenter.setCategoryChecked(DishCategory.DESSERTS, isChecked)
            R.id.cb_filter_vegetarian -> presenter.setCategoryChecked(DishCategory.VEGETARIAN_DISHES, isChecked)
            R.id.cb_filter_cheap -> presenter.setCategoryChecked(DishCategory.CHEAP_DISHES, isChecked)
            R.id.cb_filter_pizza -> presenter.setCategoryChecked(DishCategory.PIZZA, isChecked)
            // The four exclusion flags only update the view model; nothing reaches storage until
            // Confirm.
            R.id.cb_filter_no_cooking -> presenter.viewModel.noCooking = isChecked
            R.id.cb_filter_no_oven -> presenter.viewModel.noOven = isChecked
            R.id.cb_filter_no_spicy -> presenter.viewModel.noSpicy = isChecked
            R.id.cb_filter_no_dairy -> presenter.viewModel.noDairy = isChecked
        }
    }

    @OnClick(R.id.tv_filter_all_categories,
            R.id.tv_filter_appetizers,
            R.id.tv_filter_first_course,
            R.id.tv_filter_main_course,
            R.id.tv_filter_side_dish,
            R.id.tv_filter_dessert,
            R.id.tv_filter_vegetarian,
            R.id.tv_filter_cheap,
            R.id.tv_filter_pizza,
            R.id.tv_dialog_search_filters_reset,
            R.id.tv_dialog_search_filters_confirm,
            R.id.tv_dialog_search_filters_cancel)
    fun onClick(view: View) {
        when (view.id){
            // Tapping a label flips its checkbox, and the state change fires onCheckedChanged, so
            // labels and boxes share one update path.
            R.id.tv_filter_all_categories -> cbAllCategories.isChecked = !cbAllCategories.isChecked
            R.id.tv_filter_appetizers -> cbAppetizer.isChecked = !cbAppetizer.isChecked
            R.id.tv_filter_first_course -> cbFirstCourse.isChecked = !cbFirstCourse.isChecked
            R.id.tv_filter_main_course -> cbMainCourse.isChecked = !cbMainCourse.isChecked
            R.id.tv_filter_side_dish -> cbSideDish.isChecked = !cbSideDish.isChecked
            R.id.tv_filter_dessert -> cbDessert.isChecked = !cbDessert.isChecked
            R.id.tv_filter_vegetarian -> cbVegetarian.isChecked = !cbVegetarian.isChecked
            R.id.tv_filter_cheap -> cbCheap.isChecked = !cbCheap.isChecked
            R.id.tv_filter_pizza -> cbPizza.isChecked = !cbPizza.isChecked
            // Reset clears stored filters at once and reports a change, leaving the current view
            // model untouched.
            R.id.tv_dialog_search_filters_reset -> {
                presenter.searchFiltersLocalDataSource.clearFilters()
                presenter.model.setApplyEnabled(true)
            }
            // Cancel reports no change and writes nothing to the data source.
            R.id.tv_dialog_search_filters_cancel -> presenter.model.setApplyEnabled(false)
            R.id.tv_dialog_search_filters_confirm -> {
                // Builds a map keyed like getCategoryFilters' result, so the same keys and
                // defaults as onCreateView apply; each entry is then written under its own storage
                // key.
                val map = ArrayMap<String, Boolean>()
                presenter.viewModel.run {
                    map[RecipeCategory.ALL.key] = categoryAllEnabled
                    map[RecipeCategory.APPETIZER.key] = categoryAppetizerEnabled
                    map[RecipeCategory.FIRST_COURSE.key] = categoryFirstEnabled
                    map[RecipeCategory.MAIN_COURSE.key] = categoryMainEnabled
                    map[RecipeCategory.SIDE_DISH.key] = categorySideEnabled
                    map[RecipeCategory.DESSERT.key] = categoryDessertEnabled
                    map[RecipeCategory.VEGETARIAN.key] = categoryVegetarianEnabled
                    map[RecipeCategory.CHEAP.key] = categoryCheapEnabled
                    map[RecipeCategory.PIZZA.key] = categoryPizzaEnabled
                }
                presenter.searchFiltersLocalDataSource.apply {
                    // Time and difficulty are stored as enum ordinals, so reordering TimeLimit or
                    // DifficultyLimit constants shifts what saved numbers mean; a stored 1 means
                    // whichever constant was declared second at save time.
                    dataSource.putInt("KEY_SEARCH_FILTER_MAX_TIME", presenter.viewModel.maxTime.ordinal)
                    dataSource.putInt("KEY_SEARCH_FILTER_MAX_DIFFICULTY", presenter.viewModel.maxDifficulty.ordinal)

                    dataSource.putBoolean("KEY_SEARCH_FILTER_CATEGORY_ALL", map[RecipeCategory.ALL.key] ?: true)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_CATEGORY_APPETIZER", map[RecipeCategory.APPETIZER.key] ?: false)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_CATEGORY_FIRST", map[RecipeCategory.FIRST_COURSE.key] ?: false)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_CATEGORY_MAIN", map[RecipeCategory.MAIN_COURSE.key] ?: false)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_CATEGORY_SIDE", map[RecipeCategory.SIDE_DISH.key] ?: false)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_CATEGORY_DESSERT", map[RecipeCategory.DESSERT.key] ?: false)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_CATEGORY_VEGETARIAN", map[RecipeCategory.VEGETARIAN.key] ?: false)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_CATEGORY_CHEAP", map[RecipeCategory.CHEAP.key] ?: false)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_CATEGORY_PIZZA", map[RecipeCategory.PIZZA.key] ?: false)

                    dataSource.putBoolean("KEY_SEARCH_FILTER_NO_COOKING", presenter.viewModel.noCooking)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_NO_OVEN", presenter.viewModel.noOven)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_NO_SPICY", presenter.viewModel.noSpicy)
                    dataSource.putBoolean("KEY_SEARCH_FILTER_NO_DAIRY", presenter.viewModel.noDairy)
                }
                // Reported as changed even when the user altered nothing before confirming.
                presenter.model.setApplyEnabled(true)
            }
        }
    }

    /**
     * Moves spTime; onCreateView passes maxTime's ordinal here, so the time spinner shows the
     * stored time limit.
     */
    override fun setDifficultySelection(position: Int) = spTime.setSelection(position)

    /**
     * Moves spDifficulty; onCreateView passes maxDifficulty's ordinal here.
     */
    override fun setTimeSelection(position: Int) = spDifficulty.setSelection(position)

    override fun setNoLimitChecked(checked: Boolean) {
        cbAllCategories.isChecked = checked
    }

    override fun setAppetizersChecked(checked: Boolean) {
        cbAppetizer.isChecked = checked
    }

    override fun setFirstCoursesChecked(checked: Boolean) {
        cbFirstCourse.isChecked = checked
    }

    override fun setMainCoursesChecked(checked: Boolean) {
        cbMainCourse.isChecked = checked
    }

    override fun setSideDishesChecked(checked: Boolean) {
        cbSideDish.isChecked = checked
    }

    override fun setDessertsChecked(checked: Boolean) {
        cbDessert.isChecked = checked
    }

    override fun setVegetarianChecked(checked: Boolean) {
        cbVegetarian.isChecked = checked
    }

    override fun setCheapDishesChecked(checked: Boolean) {
        cbCheap.isChecked = checked
    }

    override fun setPizzaChecked(checked: Boolean) {
        cbPizza.isChecked = checked
    }

    /**
     * Drives the no-cooking checkbox; onCreateView passes viewModel.noCooking.
     */
    override fun setDifficultyEnabled(checked: Boolean) {
        cbNoCooking.isChecked = checked
    }

    /**
     * Drives the no-oven checkbox; onCreateView passes viewModel.noOven.
     */
    override fun setTimeEnabled(checked: Boolean) {
        cbNoOven.isChecked = checked
    }

    /**
     * Drives the no-spicy checkbox; onCreateView passes viewModel.noSpicy.
     */
    override fun setSearchEnabled(checked: Boolean) {
        cbNoSpicy.isChecked = checked
    }

    /**
     * Drives the no-dairy checkbox; onCreateView passes viewModel.noDairy.
     */
    override fun setResetEnabled(checked: Boolean) {
        cbNoDairy.isChecked = checked
    }

    /**
     * Reset, Cancel and Confirm all end here: the container is told whether filters changed, then
     * the dialog closes.
     */
    override fun setApplyEnabled(checked: Boolean) {
        searchContainer?.onSearchFiltersChanged(checked)
        dismiss()
    }

    /**
     * Implemented by the parent fragment or host activity chosen in onAttach; it receives true
     * after Reset or Confirm and false after Cancel.
     */
    interface SearchContainer {
        fun onSearchFiltersChanged(hasFiltersChanged: Boolean)
    }

    /**
     * Writes the chosen time limit into the view model on each spinner selection, including
     * position changes made through setSelection.
     */
    inner class TimeListener: EmptyItemSelectedListener() {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The spinner position indexes TimeLimit.values() directly, so timeAdapter must list
            // items in enum order. For example, position 2 maps to the third declared constant.
            presenter.viewModel.maxTime = TimeLimit.values()[position]
        }
    }

    inner class DifficultyListener: EmptyItemSelectedListener() {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Same positional rule as the time listener: difficultyAdapter must list items in
            // DifficultyLimit declaration order, and a position past the last constant throws
            // ArrayIndexOutOfBoundsException.
            presenter.viewModel.maxDifficulty = DifficultyLimit.values()[position]
        }
    }

    companion object {
        @JvmField
        val TAG: String = SearchFiltersDialogFragment::class.java.simpleName
    }
}
