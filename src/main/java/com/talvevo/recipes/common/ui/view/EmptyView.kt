/*
 * Compound empty-state view that inflates its own layout into itself, binds the title, subline,
 * illustration and container children, then fills them from XML attributes. Every constructor
 * funnels into setupViews, so the children exist and are populated once construction ends.
 */
package com.talvevo.recipes.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.talvevo.recipes.R

class EmptyView : LinearLayout {

    @BindView(R.id.tv_empty_title) lateinit var tvTitle: TextView
    @BindView(R.id.tv_empty_subline) lateinit var tvSubline: TextView
    @BindView(R.id.iv_empty_illustration) lateinit var ivEmptyIllustration: ImageView
    @BindView(R.id.ll_empty_container) lateinit var llEmptyContainer: LinearLayout

    constructor(context: Context) : super(context) {
        setupViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setupViews(context, attrs)
    }

    private fun setupViews(context: Context, attrs: AttributeSet?) {
        // Inflation must come before binding, because ButterKnife looks up the bound IDs among the
        // children just attached to this layout.
        inflate(context, R.layout.view_empty, this)
        ButterKnife.bind(this)

        // With null attrs, as from the one-argument constructor, every read falls back to its
        // default: null title and subline text, no image, and centered container gravity.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0)
        val title = typedArray.getString(3)
        val subtitle = typedArray.getString(2)
        val gravity = typedArray.getInteger(0, Gravity.CENTER)
        val imageDrawable = typedArray.getDrawable(1)
        typedArray.recycle()

        tvTitle.text = title
        tvSubline.text = subtitle
        ivEmptyIllustration.setImageDrawable(imageDrawable)
        llEmptyContainer.gravity = gravity
    }

}
