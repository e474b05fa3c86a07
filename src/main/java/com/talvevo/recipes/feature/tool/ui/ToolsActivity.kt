/*
 * Hosts the tools grid inside the drawer layout and carries out the screen's actions. onCreate
 * inflates the layout, binds views, sets up the toolbar and drawer, and gives the injected adapter
 * the click listener. It then builds a grid of two columns in portrait or three otherwise, and
 * asks the presenter to show the title and every ToolType. Taps come back through
 * toolClickListener, which maps each tool to one of this class's open or notice methods through
 * the presenter. onResume re-marks the drawer item and requests an interstitial each time the
 * screen returns.
 */
package com.talvevo.recipes.feature.tool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.talvevo.recipes.R
import com.talvevo.recipes.common.annotations.TrackedScreen
import com.talvevo.recipes.common.usecase.OrientationChecker
import com.talvevo.recipes.data.model.RecipeSource
import com.talvevo.recipes.feature.tool.ToolsContract
import com.talvevo.recipes.feature.tool.presenter.ToolsPresenter
import com.talvevo.recipes.feature.tool.type.ToolType
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity
import com.talvevo.recipes.old_activities.old_utilities.FridgeRouletteActivity
import com.talvevo.recipes.old_activities.old_utilities.GroceryListActivity
import com.talvevo.recipes.old_activities.old_utilities.SpaghettiHelperActivity
import com.talvevo.recipes.old_activities.old_utilities.TimersActivity

import javax.inject.Inject

@TrackedScreen(name = ToolsActivity.NAME)
class ToolsActivity : BaseDrawerDaggerActivity(), ToolsContract.View {

    @Inject
    lateinit var presenter: ToolsPresenter
    @Inject
    lateinit var toolsAdapter: ToolsAdapter
    @Inject
    lateinit var configurationUseCase: OrientationChecker

    @BindView(R.id.drawer_layout)
    lateinit var rootView: View
    @BindView(R.id.rv_tools)
    lateinit var rvTools: RecyclerView

    /**
     * presenter is only read inside the callback, so building this object before injection runs
     * never touches the lateinit field.
     */
    private val toolClickListener = object : ToolClickListener {
        override fun onToolClick(tool: ToolType) {
            when (tool) {
                ToolType.TIMER -> presenter.model.openTimers(TimersActivity.OpenSource.TOOLS)
                ToolType.GROCERY -> presenter.model.openGroceryList()
                ToolType.FRIDGE_ROULETTE -> presenter.model.openFridgeRoulette()
                ToolType.SPAGHETTI_HELPER -> presenter.model.openSpaghettiHelper()
                // The units converter has no screen; a tap only shows the coming-soon snackbar.
                ToolType.UNITS_CONVERTER -> presenter.model.showComingSoon()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Binding has to follow setContentView, since the views it looks up come from that layout.
        ButterKnife.bind(this)
        setupToolbar(toolbar)
        setupDrawer()
        // This is set before the adapter is attached below, because onCreateViewHolder reads this
        // lateinit listener and would throw without it.
        toolsAdapter.listener = toolClickListener

        // This must match the adapter's margin rule, which also uses isPortrait to assume 2 or 3
        // columns.
        val columns = if (configurationUseCase.isPortrait()) 2 else 3
        val layoutManager = GridLayoutManager(this, columns)

        rvTools.isClickable = true
        rvTools.itemAnimator = DefaultItemAnimator()
        rvTools.layoutManager = layoutManager
        rvTools.adapter = toolsAdapter
        presenter.model.showTitle()
        presenter.model.showTools(ToolType.values().toList())
    }

    public override fun onResume() {
        super.onResume()
        presenter.model.let {
            it.showDrawerTools()
            // This runs on every resume, including returns from a tool screen, not just the first
            // start.
            it.showInterstitial3(RecipeSource.TOOL)
        }
    }

    override fun onDestroy() {
        presenter.disposables.clear()

        super.onDestroy()
    }

    override fun showTitle() {
        setTitle(getString(R.string.drawer_section_tools))
    }

    override fun showTools(tools: List<ToolType>) {
        // The list is replaced rather than appended to, so calling this again does not duplicate
        // cards.
        toolsAdapter.tools.clear()
        toolsAdapter.tools.addAll(tools)
        toolsAdapter.notifyDataSetChanged()
    }

    override fun showDrawerTools() {
        setNavSelection(R.id.drawer_tools)
    }

    override fun showInterstitial3(interstitial: RecipeSource) {
        showInterstitial(interstitial)
    }

    override fun openTimers(caller: TimersActivity.OpenSource) {
        startActivity(TimersActivity.newIntent(this, caller, null))
    }

    override fun openGroceryList() {
        startActivity(GroceryListActivity.newIntent(this))
    }

    override fun openFridgeRoulette() {
        startActivity(FridgeRouletteActivity.createIntent(this))
    }

    override fun openSpaghettiHelper() {
        startActivity(SpaghettiHelperActivity.newIntent(this))
    }

    override fun showComingSoon() {
        val snackbar: Snackbar = Snackbar.make(rootView, R.string.tools_coming_soon_toast, Snackbar.LENGTH_LONG)
        // Forces the snackbar message to white by finding the design library's text view inside
        // the snackbar.
        val color = ContextCompat.getColor(snackbar.context, android.R.color.white)
        (snackbar.view.findViewById<TextView>(R.id.snackbar_text) as TextView).setTextColor(color)
        snackbar.show()
    }

    companion object {
        /**
         * This is a compile-time constant, as the TrackedScreen annotation argument requires.
         */
        const val NAME = "ActivityTools"

        @JvmStatic
        fun newIntent(context: Context) = Intent(context, ToolsActivity::class.java)
    }
}
