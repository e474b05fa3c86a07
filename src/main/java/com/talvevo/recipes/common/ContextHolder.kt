/*
 * Holds one Android Context as a read-only property, with no other behavior.
 */
package com.talvevo.recipes.common

import android.content.Context

class ContextHolder(val context: Context) {
}
