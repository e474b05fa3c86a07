package com.talvevo.recipes.common.usecase;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new GridSizeProvider for each request, passing it the Resources that the provider
 * returns at that moment. Instances come only from create.
 */
public final class ResourcesFactory implements Factory<GridSizeProvider> {
  private final Provider<Resources> resourcesProvider;

  private ResourcesFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public GridSizeProvider get() {
    return new GridSizeProvider(resourcesProvider.get());
  }

  public static ResourcesFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesFactory(resourcesProvider);
  }
}
