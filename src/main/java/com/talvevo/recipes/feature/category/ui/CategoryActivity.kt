/*
 * Shows one category's recipes in a staggered grid and serves as the view that CategoryPresenter
 * drives. createIntent stores the category's ordinal, and onCreate reads it back, titles the
 * toolbar, wires the adapter and click-through to DetailActivity, and then hands the category to
 * the presenter. The show and hide methods switch between the spinner, the list, the empty view
 * and the error snackbar. Once the adapter has items, a loading menu item, found by its title in
 * onPrepareOptionsMenu, takes the spinner's place.
 */
package com.talvevo.recipes.feature.category.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.talvevo.recipes.R
import com.talvevo.recipes.common.annotations.TrackedScreen
import com.talvevo.recipes.common.ui.BaseDaggerActivity
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.ui.view.EmptyView
import com.talvevo.recipes.common.usecase.AndroidVersions
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.RecipeSource
import com.talvevo.recipes.feature.category.CategoryContract
import com.talvevo.recipes.feature.category.model.CategoryRecipeViewModel
import com.talvevo.recipes.feature.category.presenter.CategoryPresenter
import com.talvevo.recipes.feature.search.ui.SearchActivity
import com.talvevo.recipes.old_activities.DetailActivity

import javax.inject.Inject

/**
 * Screen that lists the recipes of a single category.
 */
@TrackedScreen(name = "ActivityCategory")
class CategoryActivity : BaseDaggerActivity(), CategoryContract.View {

	companion object IntentBuilder {
		private const val KEY_CATEGORY = "KEY_CATEGORY"

		fun createIntent(context: Context, category: RecipeCategory): Intent {
			val intent = Intent(context, CategoryActivity::class.java)
			// Only the ordinal is stored, so reordering RecipeCategory constants changes which
			// category a given intent opens.
			intent.putExtra(KEY_CATEGORY, category.ordinal)
			return intent
		}

	}

	@BindView(R.id.root) lateinit var rootView: ViewGroup
	@BindView(R.id.toolbar) lateinit var toolbar: Toolbar
	@BindView(R.id.rv_recipes) lateinit var recyclerView: RecyclerView
	@BindView(R.id.pb_loading) lateinit var pbLoading: ProgressBar
	@BindView(R.id.empty_view) lateinit var emptyView: EmptyView
	private lateinit var progressBarView: View
	private var loadingMenuItem: MenuItem? = null

	@Inject lateinit var presenter: CategoryPresenter
	@Inject lateinit var categoryAdapter: CategoryAdapter
	@Inject lateinit var androidVersionsUseCase: AndroidVersions

	@SuppressLint("InflateParams")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_category)
		ButterKnife.bind(this)

		val intent = intent
		val args = intent.extras
		// This throws if the activity starts without extras or with an out-of-range ordinal. An
		// intent built for the third constant carries 2, which maps back to that constant.
		val category = RecipeCategory.values()[args!!.getInt(KEY_CATEGORY)]

		// Setup the loading menu item
		val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		// It is inflated without a parent because it later becomes a menu item's action view, not
		// part of this layout.
		progressBarView = inflater.inflate(R.layout.toolbar_progress, null)

		// Setup the toolbar
		setSupportActionBar(toolbar)

		val supportActionBar = supportActionBar
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true)
			supportActionBar.setTitle(category.categoryName)
		}

		val itemAnimator = CategoryItemAnimator(recyclerView)

		val columnSpan = resources.getInteger(R.integer.column_count)
		val gridLayoutManager = StaggeredGridLayoutManager(columnSpan, StaggeredGridLayoutManager.VERTICAL)
		gridLayoutManager.invalidateSpanAssignments()

		val clickListener = object : StringCallback {
			override fun onValue(recipeId: String) {
				startActivity(DetailActivity.createIntent(this@CategoryActivity, null, recipeId, false))
			}
		}
		// Tapping a card opens the detail screen for that recipe's id.
		categoryAdapter.recipeListener = clickListener

		// Setup recycler view
		recyclerView.setHasFixedSize(true)
		recyclerView.setClickable(true)
		recyclerView.itemAnimator = itemAnimator
		recyclerView.layoutManager = gridLayoutManager
		recyclerView.adapter = categoryAdapter

		// This comes last so the adapter and layout manager are in place if the presenter pushes
		// recipes at once.
		presenter.bindCategory(category)
	}

	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		for (i in 0 until menu.size()) {
			val menuItem = menu.getItem(i)
			// The item is matched by its title text. If no title equals R.string.loading,
			// loadingMenuItem stays null and the toolbar progress never appears.
			if (menuItem.title == getString(R.string.loading)) {
				loadingMenuItem = menuItem
				break
			}
		}
		presenter.model.clearRecipes()
		return super.onPrepareOptionsMenu(menu)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_category, menu)
		presenter.model.clearRecipes()
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {

		// The Up and search actions are passed to presenter.model rather than handled here, and
		// returning true marks them consumed.
		when (item.itemId) {
			android.R.id.home -> {
				presenter.model.hideRetry()
				return true
			}
			R.id.search -> {
				presenter.model.showRetry()
				return true
			}
			else -> return super.onOptionsItemSelected(item)
		}
	}

	override fun onResume() {
		super.onResume()
		presenter.model.showRecipeDetails(RecipeSource.CATEGORY)
	}

	override fun onDestroy() {
		// presenter.disposables is cleared before super.onDestroy, which ties the presenter's
		// subscriptions to this screen's lifetime.
		presenter.disposables.clear()
		super.onDestroy()
	}

	@OnClick(R.id.empty_view)
	fun onEmptyViewClicked() {
		// Tapping the empty view asks the presenter to load recipes from the remote source again.
		presenter.loadRemoteRecipes()
	}

	override fun setColors(toolbarColor: Int, statusBarColor: Int) {
		// Both arguments are color resource ids, resolved here through ContextCompat.
		toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColor))

		// Setting the status bar color needs API 21 and the system-bar-background flag, so older
		// versions keep their default status bar.
		if (AndroidVersions.isLollipopOrLater()) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			window.statusBarColor = ContextCompat.getColor(applicationContext, statusBarColor)
		}
	}

	override fun setStatusBarColor(color: Int) {
		// Tints the loading spinner. indeterminateTintList needs API 21, so older versions use a
		// SRC_ATOP color filter on the drawable instead.
		val resolvedColor = ContextCompat.getColor(pbLoading.context, color)
		if (AndroidVersions.isLollipopOrLater()) {
			pbLoading.indeterminateTintList = ColorStateList.valueOf(resolvedColor)
		} else {
			pbLoading.indeterminateDrawable.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_ATOP)
		}
	}

	override fun showRecipeDetails(interstitial: RecipeSource) {
		showInterstitial(interstitial)
	}

	override fun showRecipes(recipes: List<CategoryRecipeViewModel>) {
		// Replaces the adapter's whole list and redraws every item. An empty list leaves the grid
		// blank and does not show the empty view.
		categoryAdapter.recipes.clear()
		categoryAdapter.recipes.addAll(recipes)
		categoryAdapter.notifyDataSetChanged()
	}

	override fun showEmptyState() {
		emptyView.visibility = View.VISIBLE
		recyclerView.visibility = View.GONE
		pbLoading.visibility = View.GONE
	}

	override fun showContent() {
		emptyView.visibility = View.GONE
		recyclerView.visibility = View.VISIBLE
	}

	override fun showLoading() {
		// With items already shown, progress moves to the toolbar item so the list stays visible.
		// With zero items, the centred bar is shown instead.
		if (categoryAdapter.itemCount != 0) {
			if (loadingMenuItem != null) {
				loadingMenuItem!!.isVisible = true
				loadingMenuItem!!.actionView = progressBarView
			}
		} else {
			pbLoading.visibility = View.VISIBLE
		}
	}

	override fun hideLoading() {
		pbLoading.visibility = View.GONE
		// clearRecipes also hides the toolbar loading item, so both indicators end together.
		clearRecipes()
	}

	override fun clearRecipes() {
		// Hides the toolbar loading item and removes its progress view, but leaves the adapter's
		// data untouched.
		if (loadingMenuItem != null) {
			loadingMenuItem!!.isVisible = false
			loadingMenuItem!!.actionView = null
		}
	}

	override fun showError() {
		Snackbar.make(rootView, R.string.error_refreshing,
				Snackbar.LENGTH_LONG).show()
	}

	override fun showRetry() {
		startActivity(SearchActivity.createIntent(this))
	}

	override fun hideRetry() {
		// Runs the default back behaviour, which normally finishes this activity.
		super.onBackPressed()
	}

}
