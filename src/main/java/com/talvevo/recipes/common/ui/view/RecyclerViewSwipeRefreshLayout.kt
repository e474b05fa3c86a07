/*
 * SwipeRefreshLayout that decides whether a pull may start a refresh by asking a registered
 * RecyclerView, and falls back to the default check when none is set.
 */
package com.talvevo.recipes.common.ui.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

class RecyclerViewSwipeRefreshLayout : SwipeRefreshLayout {

    private var recyclerView: RecyclerView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setPullToRefreshRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun canChildScrollUp(): Boolean {
        return if (recyclerView != null) {
            // The argument -1 checks upward, so this is true while the list is not at its top and
            // the pull scrolls the list instead.
            recyclerView!!.canScrollVertically(-1)
        } else super.canChildScrollUp()

    }
}
