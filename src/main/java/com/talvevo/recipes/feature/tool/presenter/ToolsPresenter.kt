/*
 * Screen presenter for the tools list, with no logic beyond its base class.
 */
package com.talvevo.recipes.feature.tool.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.feature.tool.ToolsContract

class ToolsPresenter(view: ToolsContract.View) : BasePresenter<ToolsContract.View>(view)
