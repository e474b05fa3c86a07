/*
 * Holds the per-card state for one tool card: the view it drives, the click listener, the
 * orientation checker, and which ToolType the card currently shows.
 */
package com.talvevo.recipes.feature.tool.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.usecase.OrientationChecker
import com.talvevo.recipes.feature.tool.ToolItemContract
import com.talvevo.recipes.feature.tool.type.ToolType
import com.talvevo.recipes.feature.tool.ui.ToolClickListener

class ToolItemPresenter(
        view: ToolItemContract.ToolItemView,
        val listener: ToolClickListener,
        val configurationUseCase: OrientationChecker) : BasePresenter<ToolItemContract.ToolItemView>(view) {

    /**
     * ToolsAdapter sets this on every bind. The card's click handler reads it, so a click before
     * the first bind would throw.
     */
    lateinit var tool : ToolType
}
