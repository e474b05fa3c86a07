/*
 * Feeds the tools list into the grid. It inflates one ToolItemViewHolder per card. On bind it
 * stores the tool in that holder's presenter, pushes the tool's resources and ribbon state through
 * it, then picks side margins from the position and orientation. Recycling clears the holder
 * presenter's disposables.
 */
package com.talvevo.recipes.feature.tool.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvevo.recipes.R
import com.talvevo.recipes.common.usecase.OrientationChecker
import com.talvevo.recipes.feature.tool.type.ToolType

class ToolsAdapter(
        context: Context,
        private val configurationUseCase: OrientationChecker) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tools: ArrayList<ToolType> = ArrayList()

    lateinit var listener: ToolClickListener

    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_utilities, parent, false)

        return ToolItemViewHolder(view, listener, configurationUseCase)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tool = tools[position]

        // The cast holds because onCreateViewHolder only ever creates ToolItemViewHolder.
        val viewHolder = holder as ToolItemViewHolder
        val presenter = viewHolder.presenter
        presenter.tool = tool
        presenter.model.let {
            it.setTitle(tool.title)
            it.setTitleColor(tool.colorResource)
            it.setSubtitle(tool.subtitle)
            it.setIcon(tool.iconResource)

            // Both branches set the visibility because a recycled card keeps the ribbon state of
            // its previous tool.
            when (tool) {
                ToolType.UNITS_CONVERTER -> it.setComingSoonVisibility(View.VISIBLE)
                else -> it.setComingSoonVisibility(View.GONE)
            }
        }

        // Items on the outer columns get the wider margin towards the screen edge
        if (presenter.configurationUseCase.isPortrait()) {
            // With two columns, even positions form the left column: position 0 gets a
            // three-quarter left margin and a half right margin, and position 1 gets the reverse.
            if (position % 2 == 0) {
                presenter.model.setSideMargins(R.dimen.three_quarter_grid_unit, R.dimen.half_grid_unit)
            } else {
                presenter.model.setSideMargins(R.dimen.half_grid_unit, R.dimen.three_quarter_grid_unit)
            }
        } else {
            if (position % 3 == 0) {
                presenter.model.setSideMargins(R.dimen.three_quarter_grid_unit, R.dimen.half_grid_unit)
            } else if ((position - 1) % 3 == 0) {
                presenter.model.setSideMargins(R.dimen.half_grid_unit, R.dimen.half_grid_unit)
            } else {
                presenter.model.setSideMargins(R.dimen.half_grid_unit, R.dimen.three_quarter_grid_unit)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ToolItemViewHolder
        viewHolder.presenter.disposables.clear()

        super.onViewRecycled(holder)
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an id follows the slot in the list, not the tool.
        return position.toLong()
    }
}
