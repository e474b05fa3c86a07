/*
 * Shows the cookbook screen: a RecyclerView of CookbookViewModel cards filled by the presenter,
 * inside the drawer layout from the base activity, with a RevealOverlay driving the enter and exit
 * animation and the status bar color. User actions from the menu, the adapter and the back key are
 * forwarded to presenter.model, while the CookbookContract.View methods below turn calls into view
 * changes, overlay steps or new activities. The overlay follows the activity's lifecycle: built
 * from saved state in onCreate, saved in onSaveInstanceState, given listeners in onResume, reset
 * and stripped of them in onPause, and released in onDestroy.
 */
package com.talvevo.recipes.feature.cookbook.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.DefaultItemAnimator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.talvevo.recipes.R
import com.talvevo.recipes.common.annotations.TrackedScreen
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.RecipeSource
import com.talvevo.recipes.data.sharing.OverlayFactory
import com.talvevo.recipes.data.sharing.RevealOverlay
import com.talvevo.recipes.data.sharing.RevealOverlay.CloseCallback
import com.talvevo.recipes.data.sharing.RevealOverlay.FinishCallback
import com.talvevo.recipes.data.sharing.RevealOverlay.ResetCallback
import com.talvevo.recipes.feature.category.ui.CategoryActivity
import com.talvevo.recipes.feature.cookbook.CookbookContract
import com.talvevo.recipes.feature.cookbook.presenter.CookbookPresenter
import com.talvevo.recipes.feature.cookbook.viewmodel.CookbookViewModel
import com.talvevo.recipes.feature.home.ui.MainActivity
import com.talvevo.recipes.feature.search.ui.SearchActivity
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity
import com.talvevo.recipes.old_activities.DetailActivity

import javax.inject.Inject

@TrackedScreen(name = "ActivityCookbook")
class CookbookActivity : BaseDrawerDaggerActivity(), CookbookContract.View, CookbookClickListener {

    companion object {

        /**
         * The two extra keys must match the strings read back in onCreate, or both flags silently
         * fall back to false.
         */
        fun createIntent(context: Context, doesBehaveAsRootOnBack: Boolean, openedWithFab: Boolean): Intent {
            val intent = Intent(context, CookbookActivity::class.java)
            intent.putExtra("KEY_DOES_BEHAVE_AS_ROOT_ON_BACK", doesBehaveAsRootOnBack)
            intent.putExtra("KEY_OPENED_WITH_FAB", openedWithFab)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, doesBehaveAsRootOnBack: Boolean): Intent =
            createIntent(context, doesBehaveAsRootOnBack, false)

    }

    @Inject
    lateinit var cookbookAdapter: CookbookAdapter
    @Inject
    lateinit var presenter: CookbookPresenter

    @BindColor(R.color.color_primary)
    @JvmField
    var colorPrimary: Int = 0
    @BindColor(android.R.color.transparent)
    @JvmField
    var colorTransparent: Int = 0
    @BindView(R.id.root_view)
    lateinit var rootView: ViewGroup
    @BindView(R.id.rv_categories)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.empty_view)
    lateinit var emptyLayout: View

    /**
     * Assigned in onCreate; any lifecycle or view call that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transitionController: RevealOverlay

    /**
     * The callbacks are held in fields so the same instances are handed to the overlay on each
     * onResume and dropped again in onPause.
     */
    private val primaryStatusListener: CloseCallback = object : CloseCallback {

        override fun run() {
            drawerLayout.setStatusBarBackgroundColor(colorPrimary)
        }

    }

    private val transparentStatusListener: FinishCallback = object : FinishCallback {

        override fun run() {
            drawerLayout.setStatusBarBackgroundColor(colorTransparent)
        }

    }

    /**
     * Calls the base class's onBackPressed directly, skipping this class's override, so the
     * overlay's reset path does not run the drawer and presenter checks again.
     */
    private val backListener: ResetCallback = object : ResetCallback {

        override fun run() {
            super@CookbookActivity.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cookbook)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        ButterKnife.bind(this)
        transitionController = OverlayFactory.createCookbookOverlay(rootView, savedInstanceState)
        setSupportActionBar(toolbar)
        setupDrawer()
        title = getString(R.string.drawer_section_cookbook)
        recyclerView.setHasFixedSize(true)
        recyclerView.isClickable = true
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = cookbookAdapter
        // Without this, adapter clicks never reach onCategoryClick or onRecipeClick.
        cookbookAdapter.listener = this
        val intent: Intent = intent
        val extras: Bundle? = intent.extras
        // With no extras the drawer is enabled and isFirstLoad is false; extras with root set to
        // false and fab set to true give enableDrawer false and isFirstLoad true.
        val enableDrawer: Boolean = extras == null || extras.getBoolean("KEY_DOES_BEHAVE_AS_ROOT_ON_BACK")
        val isFirstLoad: Boolean = extras != null && extras.getBoolean("KEY_OPENED_WITH_FAB")
        // The first argument is true only when the activity is being recreated from saved state.
        presenter.loadCookbook(savedInstanceState != null, isFirstLoad, enableDrawer)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        transitionController.saveState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_categories, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.search -> {
            presenter.model.showList()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        val shouldWait: Boolean = transitionController.hasResumed()
        presenter.model.showEmptyMessage()
        presenter.model.showRecipes(RecipeSource.COOKBOOK)
        // Only while the presenter is refreshing: shouldWait true calls showError, false calls
        // showLoader.
        if (presenter.isRefreshing) {
            if (shouldWait) {
                presenter.model.showError()
            } else {
                presenter.model.showLoader()
            }
        }
        // Listeners are attached before onResumed so callbacks fired during resume are not lost.
        transitionController.setCloseListener(primaryStatusListener)
        transitionController.setFinishListener(transparentStatusListener)
        transitionController.setResetListener(backListener)
        transitionController.onResumed()
    }

    override fun onPause() {
        super.onPause()
        // Resetting before clearing listeners lets the reset still reach backListener.
        transitionController.reset()
        transitionController.clearListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        transitionController.release()
        // Clearing the presenter's disposables on destroy stops pending work from delivering
        // results to this finished activity.
        presenter.disposables.clear()
    }

    /**
     * Order matters: an open drawer is closed first; otherwise a refreshing presenter triggers
     * clearItems, and if not, hideList runs on a first load before hideLoader.
     */
    override fun onBackPressed() {
        if (closeDrawerIfOpen()) {
            return
        }
        if (presenter.isRefreshing) {
            presenter.model.clearItems()
        } else {
            if (presenter.isFirstLoad) {
                presenter.model.hideList()
            }
            presenter.model.hideLoader()
        }
    }

    /**
     * Every finish, including the one from back, reports RESULT_OK with an empty Intent.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    override fun onCategoryClick(category: RecipeCategory) {
        presenter.model.showCategory(category)
    }

    override fun onRecipeClick(recipe: Recipe) {
        presenter.model.showTitle(recipe.id)
    }

    override fun setLoading(shouldWait: Boolean) {
        transitionController.enter(this, shouldWait)
    }

    /**
     * The whole list is replaced, so notifyDataSetChanged is used instead of item-level
     * notifications.
     */
    override fun showCookbookItems(cookbookItems: List<CookbookViewModel>) {
        recyclerView.visibility = View.VISIBLE
        emptyLayout.visibility = View.GONE
        cookbookAdapter.items = cookbookItems
        cookbookAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter keeps its previous items; only visibility changes.
     */
    override fun showNoItems() {
        recyclerView.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
    }

    override fun showError() {
        drawerLayout.setStatusBarBackgroundColor(colorPrimary)
    }

    override fun showLoader() {
        drawerLayout.setStatusBarBackgroundColor(colorTransparent)
    }

    override fun showEmptyMessage() {
        setNavSelection(R.id.drawer_cookbook)
    }

    override fun showRecipes(interstitial: RecipeSource) {
        showInterstitial(interstitial)
    }

    override fun clearItems() {
        transitionController.exit(this)
    }

    override fun showList() {
        startActivity(SearchActivity.createIntent(this))
    }

    /**
     * CLEAR_TOP with NEW_TASK brings MainActivity forward and finishes activities above it in its
     * task.
     */
    override fun hideList() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun showCategory(category: RecipeCategory) {
        startActivity(CategoryActivity.createIntent(this, category))
    }

    override fun showTitle(recipeId: String) {
        // The second argument is passed as null and the last as false.
        startActivity(DetailActivity.createIntent(this, null, recipeId, false))
    }

    /**
     * Uses the base onBackPressed, not this class's override, so the drawer and presenter checks
     * are not run again.
     */
    override fun hideLoader() {
        super.onBackPressed()
    }

}
