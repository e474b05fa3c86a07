/*
 * Supplies the popular screen's view contract by fetching the fragment from its provider and
 * rejecting null. It returns that same fragment object typed as PopularContract.PopularView, so
 * the view and the fragment are one instance.
 */
package com.talvevo.recipes.feature.home.popular.di;

import com.talvevo.recipes.feature.home.popular.PopularContract;
import com.talvevo.recipes.feature.home.popular.ui.PopularFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PopularModuleFactory implements Factory {
    private final PopularModule module;
    private final Provider<PopularFragment> fragmentProvider;

    public PopularModuleFactory(
            PopularModule module, Provider<PopularFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object get() {
        PopularFragment fragment = fragmentProvider.get();
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // The cast neither wraps nor copies the fragment. It throws ClassCastException if the
        // fragment does not implement the view interface.
        return (PopularContract.PopularView) Preconditions
                .checkNotNull((PopularContract.PopularView) fragment,
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
