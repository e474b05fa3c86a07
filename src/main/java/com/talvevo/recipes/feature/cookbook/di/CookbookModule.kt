package com.talvevo.recipes.feature.cookbook.di

import com.talvevo.recipes.common.component.BaseDrawerActivityInjector
import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity

/**
 * Injects dependencies into CookbookActivity
 */

class CookbookModule : BaseDrawerActivityInjector<CookbookActivity>()
