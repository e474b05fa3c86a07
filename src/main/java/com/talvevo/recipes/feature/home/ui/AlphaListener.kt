/*
 * Callback for screen code that fades content as an alpha value changes.
 */
package com.talvevo.recipes.feature.home.ui

interface AlphaListener {
    fun onAlphaChanged(alpha: Float)
}
