/*
 * Gives RecyclerView adapters a one-time entrance animation: subclasses call animateViewHolder
 * while binding, and the shared lastPosition field decides whether a holder's position has been
 * shown yet.
 */
package com.talvevo.recipes.common.ui.adapter

import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.animation.DecelerateInterpolator

/**
 * RecyclerView.Adapter that applies a slide animation to item views shown for the first time,
 * and resets the view properties for items that were already shown.
 */
abstract class SlideAnimationAdapter protected constructor(private val animationType: AnimationType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * Available animations
     */
    enum class AnimationType {
        SLIDE_FROM_BOTTOM
    }

    /**
     * Highest adapter position animated so far; -1 means none yet, so position 0 animates first.
     */
    private var lastPosition = -1

    protected fun animateViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val adapterPosition = viewHolder.adapterPosition
            val itemView = viewHolder.itemView
            // Only positions beyond the highest one already shown slide in; scrolling back to
            // position 3 after position 7 skips the animation.
            if (adapterPosition > lastPosition) {
                when (animationType) {
                    AnimationType.SLIDE_FROM_BOTTOM -> {
                        itemView.alpha = 0f
                        itemView.translationY = 300f
                        when (animationType) {
                            AnimationType.SLIDE_FROM_BOTTOM -> ViewCompat.animate(itemView).alpha(1f).translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(300).setStartDelay(100L).start()
                        }

                        lastPosition = adapterPosition
                        return
                    }
                }
            }
            // Recycled views may keep values left by an earlier animation, so every property is
            // reset to its resting state.
            itemView.alpha = 1f
            itemView.translationX = 0f
            itemView.translationY = 0f
            itemView.scaleX = 1f
            itemView.scaleY = 1f
    }
}
