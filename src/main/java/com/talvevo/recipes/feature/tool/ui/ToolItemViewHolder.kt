/*
 * Binds one tool card's views and forwards calls from its presenter to them. On construction it
 * binds the views, creates its own ToolItemPresenter, and wires a tap on the card to the
 * presenter's listener, passing the presenter's current tool. ToolsAdapter then pushes the tool's
 * resources and margins through that presenter.
 */
package com.talvevo.recipes.feature.tool.ui

import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.talvevo.recipes.R
import com.talvevo.recipes.common.usecase.OrientationChecker
import com.talvevo.recipes.feature.tool.ToolItemContract
import com.talvevo.recipes.feature.tool.presenter.ToolItemPresenter

class ToolItemViewHolder(
        itemView: View,
        listener: ToolClickListener,
        configurationUseCase: OrientationChecker) : RecyclerView.ViewHolder(itemView), ToolItemContract.ToolItemView {

    @BindView(R.id.cv_tool_container)
    lateinit var cvToolContainer: CardView
    @BindView(R.id.tv_tool_title)
    lateinit var tvToolTitle: TextView
    @BindView(R.id.tv_tool_subtitle)
    lateinit var tvToolSubtitle: TextView
    @BindView(R.id.iv_tool_icon)
    lateinit var ivToolIcon: ImageView
    @BindView(R.id.iv_tool_coming_soon_ribbon)
    lateinit var ivToolComingSoonRibbon: ImageView

    internal val presenter: ToolItemPresenter

    init {
        // This must run first: the lateinit views are only assigned here, and touching
        // cvToolContainer any earlier would throw.
        ButterKnife.bind(this, itemView)
        presenter = ToolItemPresenter(this, listener, configurationUseCase)

        cvToolContainer.setOnClickListener {
            // The tool is read at tap time, not at construction, so a recycled card reports
            // whichever tool it was last bound to.
            presenter.listener.onToolClick(presenter.tool)
        }
    }

    override fun setTitle(title: Int) {
        tvToolTitle.setText(title)
    }

    override fun setTitleColor(color: Int) {
        // color is a colour resource id, not a colour value, and it is resolved here against the
        // item's context.
        tvToolTitle.setTextColor(ContextCompat.getColor(itemView.context, color))
    }

    override fun setSubtitle(subtitle: Int) {
        tvToolSubtitle.setText(subtitle)
    }

    override fun setIcon(icon: Int) {
        ivToolIcon.setImageResource(icon)
    }

    override fun setComingSoonVisibility(visibility: Int) {
        ivToolComingSoonRibbon.visibility = visibility
    }

    override fun setSideMargins(leftDimen: Int, rightDimen: Int) {
        val res = itemView.context.resources
        val leftMargin = res.getDimensionPixelSize(leftDimen)
        val topMargin = res.getDimensionPixelSize(R.dimen.three_quarter_grid_unit)
        val rightMargin = res.getDimensionPixelSize(rightDimen)
        val bottomMargin = res.getDimensionPixelSize(R.dimen.quarter_grid_unit)
        // Top and bottom margins are fixed. The cast holds only while the card is the item root
        // laid out by a GridLayoutManager.
        val params = (cvToolContainer.layoutParams as GridLayoutManager.LayoutParams)
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    }
}
