/*
 * Holds an Android Context so it can be passed to code that needs one.
 */
package com.talvevo.recipes.common.usecase

import android.content.Context

class AppContext(val context: Context)
