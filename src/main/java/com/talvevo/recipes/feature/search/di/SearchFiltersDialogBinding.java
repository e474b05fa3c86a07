/*
 * Declares the subcomponent and builder through which AndroidInjector supplies the injected
 * members of a SearchFiltersDialogFragment.
 */
package com.talvevo.recipes.feature.search.di;

import com.talvevo.recipes.feature.search.filter.ui.SearchFiltersDialogFragment;

import dagger.android.AndroidInjector;

public abstract class SearchFiltersDialogBinding {

    public interface SearchFiltersDialogSubcomponent extends
            AndroidInjector<SearchFiltersDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<SearchFiltersDialogFragment> {
        }
    }
}
