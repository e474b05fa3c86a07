/*
 * Builds a SearchFiltersLocalDataSource on top of the SettingsStore from the given provider.
 * Instances come only through create, and every get call constructs a new data source.
 */
package com.talvevo.recipes.feature.search.di;

import com.talvevo.recipes.data.local.mapping.SettingsStore;
import com.talvevo.recipes.feature.search.filters.local.SearchFiltersLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSearchDataSourceFactory implements Factory<SearchFiltersLocalDataSource> {
    private final SearchModule module;

    private final Provider<SettingsStore> userLocalDataSource;

    /**
     * Private, so create is the only way to obtain an instance.
     */
    private UserSearchDataSourceFactory(
            SearchModule module, Provider<SettingsStore> userLocalDataSource) {
        this.module = module;
        this.userLocalDataSource = userLocalDataSource;
    }

    @Override
    public SearchFiltersLocalDataSource get() {
        // The settings store is read from its provider on each call, so whether stores are shared
        // follows that provider's scope.
        return Preconditions.checkNotNull(
                new SearchFiltersLocalDataSource(userLocalDataSource.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the arguments; no provider is called until get runs.
     */
    public static UserSearchDataSourceFactory create(
            SearchModule module, Provider<SettingsStore> userLocalDataSource) {
        return new UserSearchDataSourceFactory(module, userLocalDataSource);
    }
}
