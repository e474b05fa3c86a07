/*
 * Declares a single-method callback that hands one String to its listener.
 */
package com.talvevo.recipes.common.ui.listener

interface StringCallback {
    fun onValue(value: String)
}
