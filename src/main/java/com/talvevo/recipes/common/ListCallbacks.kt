/*
 * Declares list callbacks for a reset and for selection or removal by position.
 */
package com.talvevo.recipes.common

interface ListCallbacks {

    interface ListCallback {
        fun onReset()

        fun onItemSelected(position: Int)

        fun onItemRemoved(position: Int)
    }

}
