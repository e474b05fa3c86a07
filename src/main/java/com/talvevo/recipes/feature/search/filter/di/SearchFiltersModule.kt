/*
 * Gives the search-filters dialog fragment its injector type, with all behaviour inherited from
 * the generic base.
 */
package com.talvevo.recipes.feature.search.filter.di

import com.talvevo.recipes.common.component.BaseDialogFragmentInjector
import com.talvevo.recipes.feature.search.filter.ui.SearchFiltersDialogFragment

class SearchFiltersModule : BaseDialogFragmentInjector<SearchFiltersDialogFragment>()
