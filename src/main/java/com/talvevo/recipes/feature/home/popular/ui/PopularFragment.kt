/*
 * Shows popular recipes in a staggered grid with pull-to-refresh, acting as the view that
 * PopularPresenter drives. onAttach resolves the HomeMessageView host, and onCreate reads this
 * fragment's position from its arguments. onCreateView binds and configures the views and the
 * adapter, and onActivityCreated asks the presenter to load. The presenter answers through the
 * show and hide methods. Recipe taps and footer touches go to the host, and the two onValue
 * callbacks scroll the grid or toggle refreshing.
 */
package com.talvevo.recipes.feature.home.popular.ui

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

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
import com.talvevo.recipes.feature.home.popular.PopularContract
import com.talvevo.recipes.feature.home.popular.model.PopularRecipeViewModel
import com.talvevo.recipes.feature.home.popular.presenter.PopularPresenter
import com.talvevo.recipes.feature.home.ui.FooterTouchListener
import com.talvevo.recipes.feature.home.ui.HomeItemAnimator
import com.talvevo.recipes.feature.home.ui.HomeRecipesAdapter

@TrackedScreen(name = "FragmentPopular")
class PopularFragment : BaseDaggerFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    IntCallback,
    BooleanCallback,
    PopularContract.PopularView {

    @BindView(R.id.sfl_content)lateinit var refreshLayout: RecyclerViewSwipeRefreshLayout
    @BindView(R.id.rv_recipes) lateinit var recyclerView: RecyclerView
    @BindView(R.id.empty_view) lateinit var emptyView: View

    /**
     * Neither presenter nor recipesAdapter is assigned in this class. Both must be set before
     * onCreateView runs, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PopularPresenter
    lateinit var recipesAdapter: HomeRecipesAdapter<PopularRecipeViewModel>

    private var mainContainer: HomeMessageView? = null
    private lateinit var layoutManager: StaggeredGridLayoutManager
    /**
     * This fragment's index from its arguments, compared in onValue(Int) against incoming values.
     */
    private var position: Int = 0

    /**
     * Passes the tapped recipe's string to the host. The safe call does nothing once onDestroy has
     * cleared mainContainer.
     */
    private val recipeClickHandler = object : StringCallback {
        override fun onValue(value: String) {
            mainContainer?.showMessage(value)
        }
    }

    /**
     * Forwards the footer's start position and item count to the host's indicator.
     */
    private val itemRangeHandler = object : FooterTouchListener {
        override fun onFooterTouched(startPosition: Int, itemCount: Int) {
            mainContainer?.showIndicator(startPosition, itemCount)
        }
    }

    companion object {
        private const val KEY_POSITION: String = "KEY_POSITION"
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must implement HomeMessageView. A parent fragment takes priority over the
        // activity, and any other host fails the cast here.
        mainContainer =
                if (parentFragment == null) context as HomeMessageView else parentFragment as HomeMessageView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments, and getInt also gives 0 when the key is
        // absent.
        position = arguments?.getInt(KEY_POSITION) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_refreshable_recyclerview, container, false)
        bindViews(this, rootView)

        refreshLayout.setColorSchemeResources(R.color.color_primary)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setPullToRefreshRecyclerView(recyclerView)

        with(recyclerView) {
            isClickable = true
            val itemAnimator = HomeItemAnimator(this)
            setItemAnimator(itemAnimator)
            // The column count comes from a resource, so it can vary by configuration.
            val columns = this@PopularFragment.resources.getInteger(R.integer.column_count)
            this@PopularFragment.layoutManager =
                    StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
            this@PopularFragment.layoutManager.invalidateSpanAssignments()
            setLayoutManager(this@PopularFragment.layoutManager)
        }

        recipesAdapter.setRecipeListener(recipeClickHandler)
        recipesAdapter.setFooterListener(itemRangeHandler)

        // The adapter is attached only while the fragment has a context.
        context?.let {
            recyclerView.adapter = recipesAdapter
        }

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Loading starts here, after onCreateView has bound the views, so the presenter's
        // callbacks find them.
        presenter.loadRecipes()
    }

    override fun onDestroyView() {
        // clear rather than dispose cancels pending work but leaves the composite usable if the
        // view is created again.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Drops the host reference taken in onAttach, so the callbacks above stop reaching it.
        mainContainer = null
        super.onDestroy()
    }

    /**
     * A tap on the empty view calls presenter.onRefresh. A swipe calls refreshFromRemote instead.
     */
    @OnClick(R.id.empty_view)
    fun onClick(v: View) {
        when (v.id) {
            R.id.empty_view -> presenter.onRefresh()
        }
    }

    override fun showErrorMessage(messageRes: Int) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
    }

    override fun showRecipes(items: List<PopularRecipeViewModel>) {
        recipesAdapter.updateRecipes(items)
    }

    override fun showEmptyState() {
        emptyView.visibility = View.VISIBLE
    }

    override fun showContent() {
        emptyView.visibility = View.GONE
    }

    override fun showLoading() {
        refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        refreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        presenter.refreshFromRemote()
    }

    /**
     * Scrolls to the top only when value is next to this fragment's position. Example: with
     * position 2, values 1 and 3 scroll, but 2 does not.
     */
    override fun onValue(value: Int) {
        if (position == value + 1 || position == value - 1) {
            layoutManager.scrollToPosition(0)
        }
    }

    /**
     * Turns pull-to-refresh on or off as the value says.
     */
    override fun onValue(value: Boolean) {
        refreshLayout.isEnabled = value
    }
}
