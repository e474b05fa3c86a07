/*
 * Provides no-op bodies for all three TextWatcher callbacks; the class is open, so subclasses
 * override just the callbacks they react to.
 */
package com.talvevo.recipes.common.ui.listener

import android.text.Editable
import android.text.TextWatcher

open class EmptyTextWatcher : TextWatcher {

    override fun afterTextChanged(sequence: Editable) {
        // Empty Implementation
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        // Empty Implementation
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // Empty Implementation
    }
}
