/*
 * Ties the generic activity injector base to CategoryActivity and adds nothing of its own.
 */
package com.talvevo.recipes.feature.category.di

import com.talvevo.recipes.common.component.BaseActivityInjector
import com.talvevo.recipes.feature.category.ui.CategoryActivity

class CategoryModule : BaseActivityInjector<CategoryActivity>()
