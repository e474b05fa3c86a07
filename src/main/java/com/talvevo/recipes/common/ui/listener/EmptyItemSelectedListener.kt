/*
 * Implements both spinner selection callbacks as no-ops, so an open subclass can override only the
 * one it needs.
 */
package com.talvevo.recipes.common.ui.listener

import android.view.View
import android.widget.AdapterView

open class EmptyItemSelectedListener : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Empty Implementation
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Empty Implementation
    }
}
