/*
 * Shows a list of user recipes in a staggered grid with pull-to-refresh, acting as the view side
 * of RecipeListContract for an injected UserRecipeListPresenter. Loading starts with
 * presenter.onRefresh once the host activity is created, and each later pull calls
 * presenter.onResume. The presenter then answers through showLoading, showRecipes, showEmptyState
 * and the other view methods. Adapter clicks and footer touches go to presenter.model, while
 * opening a recipe and updating the indicator go out to mainContainer. That container is resolved
 * in onAttach and cleared in onDestroy, and the page index read in onCreate limits which neighbour
 * notifications have any effect.
 */
package com.talvevo.recipes.feature.home.usersrecipes.ui

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.OnClick

import com.talvevo.recipes.R
import com.talvevo.recipes.common.annotations.TrackedScreen
import com.talvevo.recipes.common.ui.BaseDaggerFragment
import com.talvevo.recipes.common.ui.listener.BooleanCallback
import com.talvevo.recipes.common.ui.listener.IntCallback
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.ui.view.RecyclerViewSwipeRefreshLayout
import com.talvevo.recipes.feature.home.HomeMessageView
import com.talvevo.recipes.feature.home.ui.FooterTouchListener
import com.talvevo.recipes.feature.home.ui.HomeItemAnimator
import com.talvevo.recipes.feature.home.ui.HomeRecipesAdapter
import com.talvevo.recipes.feature.home.usersrecipes.RecipeListContract
import com.talvevo.recipes.feature.home.usersrecipes.model.UserRecipeViewModel
import com.talvevo.recipes.feature.home.usersrecipes.gender.UserRecipeListPresenter

import javax.inject.Inject

@TrackedScreen(name = "FragmentUsersRecipes")
class UsersRecipesFragment : BaseDaggerFragment(),
        RecipeListContract.View, SwipeRefreshLayout.OnRefreshListener, IntCallback, BooleanCallback {

    companion object {
        /**
         * Argument key for this page's index, read once in onCreate.
         */
        private const val KEY_POSITION = "KEY_POSITION"
    }

    @Inject
    lateinit var presenter: UserRecipeListPresenter

    @BindView(R.id.sfl_content)
    lateinit var refreshLayout: RecyclerViewSwipeRefreshLayout

    @BindView(R.id.rv_recipes)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.empty_view)
    lateinit var emptyView: View

    /**
     * No shown code assigns this, so it must be set before onCreateView runs. Otherwise the
     * setRecipeListener call throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: HomeRecipesAdapter<UserRecipeViewModel>

    /**
     * Stays 0 when no arguments or no KEY_POSITION entry were supplied.
     */
    private var position = 0
    /**
     * Nullable so that showError and setItemSize silently do nothing once onDestroy has cleared
     * it.
     */
    private var mainContainer: HomeMessageView? = null
    /**
     * Created in onCreateView, so showErrorState must not be called before the view exists.
     */
    private lateinit var layoutManager: StaggeredGridLayoutManager

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A parent fragment takes precedence over the host activity; whichever is chosen must
        // implement HomeMessageView or this cast throws on attach.
        mainContainer = if (parentFragment == null) context as HomeMessageView else parentFragment as HomeMessageView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt(KEY_POSITION) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_refreshable_recyclerview, container, false)
        // Fills the @BindView fields, so it must run before any of the view setup below touches
        // them.
        bindViews(this, view)

        refreshLayout.setColorSchemeResources(R.color.color_primary)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setPullToRefreshRecyclerView(recyclerView)
        recyclerView.isClickable = true

        val animator = HomeItemAnimator(recyclerView)
        recyclerView.itemAnimator = animator
        // The span count comes from a resource, so the number of columns can differ by
        // configuration. For example, a column_count of 2 gives two vertical columns.
        layoutManager = StaggeredGridLayoutManager(resources.getInteger(R.integer.column_count), StaggeredGridLayoutManager.VERTICAL)
        layoutManager.invalidateSpanAssignments()
        recyclerView.layoutManager = layoutManager

        // Listeners are set before the adapter is attached, so the first bound items already
        // report clicks and footer touches.
        adapter.setRecipeListener(recipeClickListener)
        adapter.setFooterListener(itemMoveListener)

        // The adapter is attached only while the fragment still has a context.
        if (context != null) {
            recyclerView.adapter = adapter
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first load goes through presenter.onRefresh, while later pulls go through
        // presenter.onResume in this fragment's onRefresh.
        presenter.onRefresh()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, so the presenter's disposables are cleared while the
        // bound views still exist.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Drops the reference to the parent fragment or activity taken in onAttach.
        mainContainer = null
        super.onDestroy()
    }

    /**
     * A tapped recipe's id goes to presenter.model.showError; this fragment's showError opens that
     * id through mainContainer.
     */
    private val recipeClickListener = object : StringCallback {
        override fun onValue(recipeId: String) {
            presenter.model.showError(recipeId)
        }
    }

    /**
     * Both footer values are passed on unchanged to presenter.model.setItemSize, which in this
     * fragment becomes mainContainer.showIndicator.
     */
    private val itemMoveListener = object : FooterTouchListener {
        override fun onFooterTouched(i1: Int, i2: Int) {
                    presenter.model.setItemSize(i1, i2)
        }
    }

    /**
     * Tapping the empty view asks the presenter to retry loading.
     */
    @OnClick(R.id.empty_view)
    fun onClick(view: View) {
        when (view.id) {
            R.id.empty_view ->
                presenter.onRetry()
        }
    }

    /**
     * For example, with position 3, values 2 and 4 trigger it, but 3 or 5 do not.
     */
    override fun onValue(value: Int) {
        // Only the pages right next to the given position react
        if (position == value + 1 || position == value - 1) presenter.model.showErrorState()
    }

    override fun onValue(value: Boolean) {
        // Lets the caller turn pull-to-refresh on or off without changing the list.
        refreshLayout.isEnabled = value
    }

    override fun showLoading() = refreshLayout.setRefreshing(true)

    override fun hideLoading() = refreshLayout.setRefreshing(false)

    /**
     * The empty view and the grid are shown one at a time; showContent reverses this.
     */
    override fun showEmptyState() {
        emptyView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun showContent() {
        emptyView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun showRecipes(recipes: List<UserRecipeViewModel>) = adapter.updateRecipes(recipes)

    /**
     * Here the error state only scrolls the grid back to its first item.
     */
    override fun showErrorState() =
        layoutManager.scrollToPosition(0)

    override fun showError(recipeId: String) {
        mainContainer?.openRecipe(recipeId)
    }

    override fun setItemSize(i: Int, size: Int) {
        mainContainer?.showIndicator(i, size)
    }

    /**
     * Pull-to-refresh callback from refreshLayout, registered in onCreateView.
     */
    override fun onRefresh() {
        presenter.onResume()
    }
}
