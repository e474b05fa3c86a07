/*
 * Reapplies the pager's stored scroll duration factor to its scroller when run.
 */
package com.talvevo.recipes.common.ui.view

internal class ScrollRestoreRunnable constructor(private val pager: ExtendedViewPager) : Runnable {
    override fun run() = pager.setScrollDurationFactor(pager.scrollDurationFactor)
}
