/*
 * Supplies the recent screen's view contract by taking the fragment from its provider, rejecting
 * null, and returning that same object as RecentContract.RecentView. The contract's view is
 * therefore the fragment itself.
 */
package com.talvevo.recipes.feature.home.recent.di;

import com.talvevo.recipes.feature.home.recent.RecentContract;
import com.talvevo.recipes.feature.home.recent.ui.RecentFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class RecentInjectorFactory implements Factory {
    private final RecentModule module;
    private final Provider<RecentFragment> fragmentProvider;

    public RecentInjectorFactory(
            RecentModule module, Provider<RecentFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object get() {
        RecentFragment fragment = fragmentProvider.get();
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // No wrapper is made. A fragment that does not implement RecentView makes this cast throw
        // ClassCastException.
        return (RecentContract.RecentView) Preconditions
                .checkNotNull((RecentContract.RecentView) fragment,
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
