/*
 * Pager adapter that reports a fixed page count and matches no view to any page object.
 */
package com.talvevo.recipes.common.ui.view

import android.support.v4.view.PagerAdapter
import android.view.View

class CountPagerAdapter(private val count: Int) : PagerAdapter() {
    override fun getCount(): Int = count
    override fun isViewFromObject(view: View, obj: Any): Boolean = false
}
