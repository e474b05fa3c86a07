/*
 * RecyclerView footer row that shows a navigation tab label and reports touches on it. It acts as
 * the view of its own MainNavigationPresenter, which sets the title and background color.
 */
package com.talvevo.recipes.feature.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.talvevo.recipes.R
import com.talvevo.recipes.feature.home.MainNavigationContract
import com.talvevo.recipes.feature.home.presenter.MainNavigationPresenter

/**
 * Suppresses the lint warning about an onTouch handler that never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
internal class ButtonItemViewHolder(itemView: View, footerListener: FooterTouchListener) : RecyclerView.ViewHolder(itemView), MainNavigationContract.View {

    private val context: Context = itemView.context

    @BindView(R.id.tv_footer)
    lateinit var tvFooter: TextView

    internal val presenter: MainNavigationPresenter
    init {
        // Binding must happen first, because the presenter and the touch listener below use the
        // lateinit tvFooter.
        ButterKnife.bind(this, itemView)
        presenter = MainNavigationPresenter(this)

        // Only ACTION_DOWN is reported, with raw screen coordinates. Returning true for every
        // event consumes the whole gesture, so the footer never produces click events.
        tvFooter.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                footerListener.onFooterTouched(event.rawX.toInt(), event.rawY.toInt())
            }
            true
        }
    }

    override fun setTabPosition(position: Int) {
        tvFooter.setBackgroundColor(ContextCompat.getColor(context, position))
    }

    override fun setTabTitle(titleRes: Int) {
        tvFooter.text = context.getString(titleRes)
    }
}
