/*
 * Each holder goes from a queued list to the subclass at run time. endAnimation pulls it from
 * whichever list holds it, resets its view and dispatches its finish. dispatchAnimationsFinished
 * fires only once all four lists are empty.
 */
package com.talvevo.recipes.old_ui.animator

import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPropertyAnimatorListener
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View

/**
 * Item animator for add and remove animations written by subclasses: adds and removes queue up
 * and run in runPendingAnimations; the subclass tracks running ones in pendingAdditions and
 * pendingRemovals and calls dispatchFinishedWhenDone when one ends. Moves and changes are not
 * animated.
 */
abstract class BaseItemAnimator(protected val recyclerView: RecyclerView) : SimpleItemAnimator() {

    private val queuedAdditions = mutableListOf<RecyclerView.ViewHolder>()
    private val queuedRemovals = mutableListOf<RecyclerView.ViewHolder>()

    protected val pendingAdditions = mutableListOf<RecyclerView.ViewHolder>()
    protected val pendingRemovals = mutableListOf<RecyclerView.ViewHolder>()

    protected abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    protected abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    protected open fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {}

    /**
     * Returning true asks RecyclerView to call runPendingAnimations later.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        queuedRemovals.add(holder)
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        // Called before queuing so the subclass can set the view's starting state before the add
        // animation begins.
        preAnimateAddImpl(holder)
        queuedAdditions.add(holder)
        return true
    }

    /**
     * The move is reported finished at once. Returning false requests no run, so the view just
     * jumps to its new place.
     */
    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
                               fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchChangeFinished(oldHolder, true)
        // The same instance is dispatched only once, as the old holder.
        if (newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun runPendingAnimations() {
        // Each list is copied and cleared before its loop, so changes the subclass makes during
        // the calls don't disturb iteration. Removals start before additions.
        val removals = queuedRemovals.toList()
        queuedRemovals.clear()
        removals.forEach { animateRemoveImpl(it) }
        val additions = queuedAdditions.toList()
        queuedAdditions.clear()
        additions.forEach { animateAddImpl(it) }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        ViewCompat.animate(item.itemView).cancel()
        if (queuedRemovals.remove(item) || pendingRemovals.remove(item)) {
            // Restores full opacity so a cancelled fade doesn't leave a recycled view invisible.
            item.itemView.alpha = 1f
            dispatchRemoveFinished(item)
        }
        if (queuedAdditions.remove(item) || pendingAdditions.remove(item)) {
            item.itemView.alpha = 1f
            // Adds also reset translationY, undoing any offset the add animation had applied.
            item.itemView.translationY = 0f
            dispatchAddFinished(item)
        }
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        (queuedRemovals + pendingRemovals + queuedAdditions + pendingAdditions).forEach { endAnimation(it) }
        dispatchFinishedWhenDone()
    }

    override fun isRunning(): Boolean =
            queuedAdditions.isNotEmpty() || queuedRemovals.isNotEmpty() ||
                    pendingAdditions.isNotEmpty() || pendingRemovals.isNotEmpty()

    protected fun dispatchFinishedWhenDone() {
        // RecyclerView expects this once no animation remains.
        if (!isRunning) dispatchAnimationsFinished()
    }

    /**
     * An open, empty ViewPropertyAnimatorListener; subclasses override only the callbacks they
     * use.
     */
    open class AnimatorListener : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {}

        override fun onAnimationEnd(view: View) {}

        override fun onAnimationCancel(view: View) {}
    }
}
