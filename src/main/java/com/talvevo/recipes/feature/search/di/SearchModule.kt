/*
 * Declares the injector for SearchActivity by extending BaseActivityInjector, with no members of
 * its own.
 */
package com.talvevo.recipes.feature.search.di

import com.talvevo.recipes.common.component.BaseActivityInjector
import com.talvevo.recipes.feature.search.ui.SearchActivity

class SearchModule : BaseActivityInjector<SearchActivity>()
