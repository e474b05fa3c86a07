/*
 * ViewPager with optional swipe blocking, an optional fixed-count adapter that limits jumps to
 * neighbouring pages, and a scroller whose animation duration can be scaled. The XML constructor
 * replaces ViewPager's internal scroller by reflection. While a finger is down, touch handling
 * resets the scroll speed to normal, and half a second after release ScrollRestoreRunnable, posted
 * on the handler, reapplies the stored factor. scrollDurationFactor is the state shared between
 * this class and that runnable.
 */
package com.talvevo.recipes.common.ui.view

import android.content.Context
import android.os.Handler
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import com.talvevo.recipes.R
import com.talvevo.recipes.old_ui.DurationScaledScroller

class ExtendedViewPager : ViewPager {

    private lateinit var handler: Handler
    /**
     * Desired duration scale, kept even while the scroller temporarily runs at the default during
     * a drag.
     */
    internal var scrollDurationFactor: Double = 0.toDouble()
    private val restoreScrollTask = ScrollRestoreRunnable(this)

    private var swipeEnabled: Boolean = false
    private var customAdapterEnabled: Boolean = false
    @JvmField
    var currentPage: Int = 0
    private var pagerAdapter: PagerAdapter? = null
    private var scroller: DurationScaledScroller? = null

    constructor(context: Context) : super(context) {
        handler = Handler()
        scrollDurationFactor = DEFAULT_SCROLL_FACTOR
        currentPage = UNSET_PAGE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtendedViewPager, 0, 0)
        swipeEnabled = typedArray.getBoolean(3, true)
        customAdapterEnabled = typedArray.getBoolean(0, false)
        val customPageCount = typedArray.getInteger(1, 0)

        try {
            // ViewPager's scroller field, looked up by its shrunk name
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            scroller = DurationScaledScroller(context, android.support.v4.view.animation.FastOutSlowInInterpolator())
            mScroller.set(this, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (customAdapterEnabled) {
            pagerAdapter = CountPagerAdapter(customPageCount)
        }
        typedArray.recycle()

        handler = Handler()
        scrollDurationFactor = DEFAULT_SCROLL_FACTOR
        currentPage = UNSET_PAGE
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // With swipe off, the pager neither intercepts nor consumes the event, and the duration
        // reset is skipped as well.
        if (!swipeEnabled) return false
        handleTouchEvent(event)
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled) return false
        handleTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun getAdapter(): PagerAdapter? {
        return if (customAdapterEnabled) {
            pagerAdapter
        } else {
            super.getAdapter()
        } 
    }

    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        if (customAdapterEnabled) return
        super.setOnPageChangeListener(listener)
    }

    override fun setCurrentItem(item: Int) {
        if (customAdapterEnabled && !isPageAllowed(item)) return
        super.setCurrentItem(item)
    }

    override fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        if (customAdapterEnabled && !isPageAllowed(position)) return
        super.setCurrentItem(position, smoothScroll)
    }

    /**
     * Example: with currentPage 4, targets 3, 4 and 5 pass, while a request for 6 is silently
     * ignored by both setCurrentItem overloads.
     */
    private fun isPageAllowed(position: Int): Boolean {
        return currentPage == UNSET_PAGE || currentPage == position || position == currentPage - 1 || position == currentPage + 1
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        if (scroller != null) {
            scrollDurationFactor = scrollFactor
            scroller!!.setDurationScale(scrollFactor)
        }
    }

    /**
     * setScrollDurationFactor overwrites the field, so the old value is saved and put back, and
     * only the scroller runs at 1.0. Example: with a factor of 3.0, touch down sets the scroller
     * to scale 1.0 while the field still holds 3.0 for the later restore.
     */
    private fun resetScrollDuration() {
        val oldDurationFactor = scrollDurationFactor
        setScrollDurationFactor(DEFAULT_SCROLL_FACTOR)
        scrollDurationFactor = oldDurationFactor
    }

    private fun handleTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cancelling any pending restore first keeps an earlier release from reapplying
                // the scaled factor in the middle of a new drag.
                handler.removeCallbacks(restoreScrollTask)
                resetScrollDuration()
            }

            MotionEvent.ACTION_UP -> handler.postDelayed(restoreScrollTask, RESUME_DELAY)
        }
    }

    companion object {
        private val DEFAULT_SCROLL_FACTOR = 1.0
        private val RESUME_DELAY = 500L
        private val UNSET_PAGE = 0
    }
}
