/*
 * Binds ToolsActivity into the shared drawer-activity injector, adding no bindings of its own.
 */
package com.talvevo.recipes.feature.tool.di

import com.talvevo.recipes.common.component.BaseDrawerActivityInjector
import com.talvevo.recipes.feature.tool.ui.ToolsActivity

class ToolsModule : BaseDrawerActivityInjector<ToolsActivity>()
