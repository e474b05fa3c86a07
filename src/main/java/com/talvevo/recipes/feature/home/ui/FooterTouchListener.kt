/*
 * Receives the screen position where a footer row was first touched.
 */
package com.talvevo.recipes.feature.home.ui

interface FooterTouchListener {
    fun onFooterTouched(x: Int, y: Int)
}
