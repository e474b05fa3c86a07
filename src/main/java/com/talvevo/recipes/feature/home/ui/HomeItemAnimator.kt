/*
 * Item animator for the home list. Removed rows fade out, and added rows slide up from below while
 * fading in, staggered by adapter position. Each animation is tracked in pendingRemovals or
 * pendingAdditions until its end listener dispatches the finish, removes the holder and calls
 * dispatchFinishedWhenDone. Change animations are not run.
 */
package com.talvevo.recipes.feature.home.ui

import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.talvevo.recipes.old_ui.animator.BaseItemAnimator

class HomeItemAnimator(recyclerView: RecyclerView) : BaseItemAnimator(recyclerView) {

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animation = ViewCompat.animate(holder.itemView)
        // Cancels any animation still running on the view before the new one is configured.
        animation.cancel()
        animation.setDuration(250)
                .alpha(0f)
                .withLayer()
        animation.setListener(object : AnimatorListener() {
            override fun onAnimationEnd(view: View) {
                // Resets the alpha so the recycled view is visible when it is bound again.
                view.alpha = 1f
                this@HomeItemAnimator.dispatchRemoveFinished(holder)
                pendingRemovals.remove(holder)
                dispatchFinishedWhenDone()
            }
        })
        animation.start()
        pendingRemovals.add(holder)
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        // Sets the starting state for an add: 1000 px below its slot and fully transparent.
        view.translationY = 1000f
        view.alpha = 0f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val position = holder.adapterPosition
        val view = holder.itemView
        // Staggers rows by 60 ms per position, so position 3 starts after 180 ms. The max clamps
        // NO_POSITION (-1) from -60 to 0.
        val delay = Math.max(60 * position.toLong(), 0)
        val animation = ViewCompat.animate(view)
        animation.cancel()
        animation.translationY(0f)
                .alpha(1f)
                .setStartDelay(delay)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(250)
                .withLayer()
        animation.setListener(AppearAnimatorListener(holder))
        animation.start()
        pendingAdditions.add(holder)
    }

    private inner class AppearAnimatorListener(private val holder: RecyclerView.ViewHolder) : AnimatorListener() {

        override fun onAnimationStart(view: View) {
            view.translationY = 0f
            view.alpha = 1f
        }

        override fun onAnimationEnd(view: View) {
            this@HomeItemAnimator.dispatchAddFinished(holder)
            pendingAdditions.remove(holder)
            dispatchFinishedWhenDone()
        }
    }

    /**
     * When payloads are present, the same holder is rebound in place instead of being swapped for
     * a new one.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>): Boolean {
        return !payloads.isEmpty()
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        return true
    }

    /**
     * These durations match the 250 ms set on the add and remove animations above.
     */
    override fun getAddDuration(): Long = 250

    override fun getRemoveDuration(): Long = 250
}
