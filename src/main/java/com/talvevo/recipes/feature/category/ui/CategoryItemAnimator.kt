/*
 * Animates rows of the category list. Added rows rise from 1000 pixels below while fading in,
 * staggered by their distance from the first row of the batch, and removed rows fade out; changes
 * are not animated. Each animation puts its holder in pendingAdditions or pendingRemovals. The end
 * listener takes the holder out, reports the finish and then calls dispatchFinishedWhenDone.
 * startPosition and firstRun are shared across one batch of additions and reset once
 * pendingAdditions empties.
 */
package com.talvevo.recipes.feature.category.ui

import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.talvevo.recipes.old_ui.animator.BaseItemAnimator

/**
 * This implementation of animations for RecyclerView add a transition for items
 * when they are removed or added. We do not support change animations.
 */

class CategoryItemAnimator(recyclerView: RecyclerView): BaseItemAnimator(recyclerView) {
  companion object {
    private const val DEFAULT_DURATION = 250L
    private const val TO_DELAYED_ANIMATION_OFFSET = 60L
  }

  /**
   * Adapter position of the first row added in the current batch; delays are measured from it.
   */
  private var startPosition: Int = 0
  private var firstRun: Boolean = true


  override fun getAddDuration() = DEFAULT_DURATION
  override fun getRemoveDuration() = DEFAULT_DURATION

  /**
   * Sets the starting state that animateAddImpl brings back to zero offset and full opacity.
   */
  override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
    holder.itemView.translationY = 1000f
    holder.itemView.alpha = 0f
  }

  override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
    var position = holder.adapterPosition

    // Example: if the batch starts with the row at position 4, the row at position 7 waits (7 - 4)
    // * 60 = 180 ms. Rows above position 4 give a negative product, which max clamps to no delay.
    if (firstRun) {
      firstRun = false
      startPosition = position
    }

    // Items further from the start position enter with a longer delay
    position -= startPosition

    val view = holder.itemView
    // Cancelling any running animation first keeps an earlier add or remove from overwriting the
    // values set here.
    view.animate().cancel()
    ViewCompat.animate(view)
        .translationY(0f)
        .alpha(1f)
        .setStartDelay(Math.max(position * TO_DELAYED_ANIMATION_OFFSET, 0))
        .setInterpolator(DecelerateInterpolator())
        .setDuration(DEFAULT_DURATION)
        .withLayer()
        .setListener(AddListener(holder)).start()
    pendingAdditions.add(holder)
  }

  override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
    val view = holder.itemView

    view.animate().cancel()
    ViewCompat.animate(view)
        .setDuration(DEFAULT_DURATION)
        .alpha(0f)
        .withLayer()
        .setListener(object : AnimatorListener() {
          override fun onAnimationEnd(view: View) {
            // The view ends fully transparent, so alpha is restored before the removal is
            // reported, keeping the view visible if the holder is reused.
            view.alpha = 1f
            dispatchRemoveFinished(holder)
            pendingRemovals.remove(holder)
            dispatchFinishedWhenDone()
          }
        }).start()
    pendingRemovals.add(holder)
  }

  override fun animateChange(oldHolder: RecyclerView.ViewHolder,
                             newHolder: RecyclerView.ViewHolder,
                             fromX: Int,
                             fromY: Int,
                             toX: Int,
                             toY: Int): Boolean {
    // Returning false means no change animation is queued for this pair of holders.
    return false
  }


  private inner class AddListener internal constructor(private val holder: RecyclerView.ViewHolder) :
      AnimatorListener() {

    override fun onAnimationCancel(view: View) {
      // A cancelled add would otherwise leave the row offset and transparent, so it is snapped to
      // its final state.
      view.translationY = 0f
      view.alpha = 1f
    }

    override fun onAnimationEnd(view: View) {
      dispatchAddFinished(holder)
      pendingAdditions.remove(holder)
      // Once the last add of the batch ends, the next add starts a new batch with its own start
      // position.
      if (pendingAdditions.isEmpty()) {
        firstRun = true
      }
      dispatchFinishedWhenDone()
    }
  }


}
