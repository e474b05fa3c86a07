/*
 * Adapts a provided SearchFiltersDialogFragment into the SearchFiltersCheckboxView type for
 * dependency injection. Each get() call asks the fragment provider for an instance, casts it to
 * that view interface, and rejects null through Dagger's checkNotNull before handing it to the
 * consumer.
 */
package com.talvevo.recipes.feature.search.filter.provider;

import com.talvevo.recipes.feature.search.filter.SearchFiltersView;
import com.talvevo.recipes.feature.search.filter.di.SearchFiltersModule;
import com.talvevo.recipes.feature.search.filter.ui.SearchFiltersDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the search filters dialog fragment as the search filters view.
 */
public final class SearchFiltersFragmentFactory implements Factory<SearchFiltersView.SearchFiltersCheckboxView> {
    private final SearchFiltersModule module;
    private final Provider<SearchFiltersDialogFragment> fragmentProvider;

    public SearchFiltersFragmentFactory(SearchFiltersModule module,
            Provider<SearchFiltersDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public SearchFiltersView.SearchFiltersCheckboxView get() {
        // Each call goes back to the provider, so whether callers share one fragment or get new
        // ones depends on how that provider is scoped.
        SearchFiltersDialogFragment fragment = fragmentProvider.get();
        // The cast throws ClassCastException if the fragment does not implement the view type. A
        // null fragment passes the cast and then fails checkNotNull with a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull((SearchFiltersView.SearchFiltersCheckboxView) fragment,
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
