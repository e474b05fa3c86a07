/*
 * Callback the tool cards use to report which tool was tapped.
 */
package com.talvevo.recipes.feature.tool.ui

import com.talvevo.recipes.feature.tool.type.ToolType

interface ToolClickListener {

    fun onToolClick(tool: ToolType)
}
