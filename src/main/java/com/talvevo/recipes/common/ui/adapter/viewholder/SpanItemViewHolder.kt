/*
 * Holds a list item whose span_content view is bound by ButterKnife and given the fixed pixel
 * height passed to the constructor.
 */
package com.talvevo.recipes.common.ui.adapter.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.talvevo.recipes.R

class SpanItemViewHolder(itemView: View, height: Int) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.span_content) lateinit internal var content: View

    init {
        ButterKnife.bind(this, itemView)
        // Binding must come first, since content is lateinit until ButterKnife sets it.
        content.layoutParams.height = height
    }
}
