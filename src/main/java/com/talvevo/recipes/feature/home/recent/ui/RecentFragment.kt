/*
 * Shows recent recipes in a pull-to-refresh staggered grid and acts as the view side of
 * RecentContract, rendering what the injected presenter pushes through showRecipes, showLoading,
 * showEmpty and the other contract methods. The host, either the parent fragment or the activity,
 * is captured in onAttach as a HomeMessageView and receives the adapter's recipe and footer
 * callbacks. Views are bound in onCreateView before the presenter starts in onActivityCreated, so
 * presenter callbacks find initialized views. Subscriptions are cleared in onDestroyView and the
 * host reference is dropped in onDestroy. The host can also drive the fragment through the
 * IntCallback and BooleanCallback methods.
 */
package com.talvevo.recipes.feature.home.recent.ui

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
import com.talvevo.recipes.feature.home.recent.RecentContract
import com.talvevo.recipes.feature.home.recent.model.RecentRecipeViewModel
import com.talvevo.recipes.feature.home.recent.presenter.RecentRecipesPresenter
import com.talvevo.recipes.feature.home.ui.FooterTouchListener
import com.talvevo.recipes.feature.home.ui.HomeItemAnimator
import com.talvevo.recipes.feature.home.ui.HomeRecipesAdapter

import javax.inject.Inject

@TrackedScreen(name = "FragmentRecent")
class RecentFragment : BaseDaggerFragment(),
        SwipeRefreshLayout.OnRefreshListener, IntCallback, BooleanCallback, RecentContract.RecentView {

    private var container: HomeMessageView? = null
    private lateinit var layoutManager: StaggeredGridLayoutManager
    @Inject lateinit var presenter: RecentRecipesPresenter
    @Inject lateinit var adapter: HomeRecipesAdapter<RecentRecipeViewModel>

    @BindView(R.id.sfl_content) lateinit var refreshLayout: RecyclerViewSwipeRefreshLayout
    @BindView(R.id.rv_recipes) lateinit var recyclerView: RecyclerView
    @BindView(R.id.empty_view) lateinit var emptyView: View

    /**
     * This fragment's index among its siblings, compared in onValue(Int).
     */
    private var position = 0

    /**
     * Passes whatever String the adapter reports for a recipe to the host as a message; once the
     * host is cleared it does nothing.
     */
    private val recipeClickListener = object : StringCallback {
        override fun onValue(value: String) {
            container?.showMessage(value)
        }
    }

    private val scrollListener = object : FooterTouchListener {
        override fun onFooterTouched(x: Int, y: Int) {
            container?.showIndicator(x, y)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Inside another fragment, the parent must implement HomeMessageView; otherwise the activity
        // must. Either cast throws ClassCastException if the host does not.
        container = if (parentFragment == null) context as HomeMessageView else parentFragment as HomeMessageView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key and the elvis covers null arguments, so position is 0
        // in both cases.
        position = arguments?.getInt("KEY_POSITION") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_refreshable_recyclerview, container, false)
        bindViews(this, view)

        refreshLayout.apply {
            setColorSchemeResources(R.color.color_primary)
            setOnRefreshListener(this@RecentFragment)
            setPullToRefreshRecyclerView(recyclerView)
        }

        recyclerView.apply {
            isClickable = true
            itemAnimator = HomeItemAnimator(this)
            // Inside apply, layoutManager is the RecyclerView's property; also copies the new
            // manager into the fragment field so onValue(Int) can scroll it later.
            layoutManager = StaggeredGridLayoutManager(resources.getInteger(R.integer.column_count), StaggeredGridLayoutManager.VERTICAL)
                    .also { this@RecentFragment.layoutManager = it }
                    .apply { invalidateSpanAssignments() }
        }

        adapter.apply {
            setRecipeListener(recipeClickListener)
            setFooterListener(scrollListener)
        }

        // The adapter is attached only while the fragment has a context.
        context?.let { recyclerView.adapter = adapter }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.start()
    }

    override fun onDestroyView() {
        // Presenter subscriptions are cleared before the views go away, because callbacks such as
        // hideLoading and showEmpty touch the bound views.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        container = null
        super.onDestroy()
    }

    @OnClick(R.id.empty_view)
    fun onClick(v: View) {
        if (v.id == R.id.empty_view) {
            presenter.refresh()
        }
    }

    override fun onRefresh() {
        // A swipe only refreshes when the presenter judges the data stale, while tapping the empty
        // view calls refresh() directly.
        presenter.refreshIfStale()
    }

    override fun onValue(selectedPosition: Int) {
        // Resets the grid to the top only when selectedPosition is exactly one away from this
        // fragment's position: with position 2, values 1 and 3 scroll, while 2 and 4 do not.
        if (position == selectedPosition + 1 || position == selectedPosition - 1) {
            layoutManager.scrollToPosition(0)
        }
    }

    override fun onValue(enabled: Boolean) {
        // Lets the host switch the pull-to-refresh gesture on or off.
        refreshLayout.isEnabled = enabled
    }

    // View Contract

    override fun showRecipes(items: List<RecentRecipeViewModel>) {
        adapter.updateRecipes(items)
    }

    override fun showRefreshed() {
        Toast.makeText(activity, R.string.error_refreshing, Toast.LENGTH_LONG).show()
    }

    override fun showEmpty() {
        // The placeholder is shown only when the adapter holds no items, so content already on
        // screen is kept; in that case the spinner is also stopped.
        if (adapter.itemCount == 0) {
            refreshLayout.isRefreshing = false
            emptyView.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        refreshLayout.isRefreshing = false
    }

    override fun showContent() {
        emptyView.visibility = View.GONE
    }

    companion object
}
