/*
 * Provides the top banner fragment as the banner's view contract for injection. get pulls a
 * fragment from the injected provider, rejects a null one and returns it as
 * TopBannerContract.View.
 */
package com.talvevo.recipes.feature.home.topbanner.di;

import com.talvevo.recipes.feature.home.topbanner.TopBannerContract;
import com.talvevo.recipes.feature.home.topbanner.ui.TopBannerFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

// Supplies the top banner fragment as its view
public final class TopBannerModuleFactory implements Factory {
    private final TopBannerModule module;
    private final Provider<TopBannerFragment> fragmentProvider;

    public TopBannerModuleFactory(TopBannerModule module, Provider<TopBannerFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object get() {
        TopBannerFragment fragment = fragmentProvider.get();
        // Throws if the provider gave null, so a null fragment never reaches the cast and return
        // below.
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // This second null check enforces the Dagger rule that a non-@Nullable provision may not
        // return null.
        return Preconditions.checkNotNull((TopBannerContract.View) fragment,
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
