package com.talvevo.recipes.common.usecase;

import com.talvevo.recipes.common.ContextHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CoverImageLoader for each request, passing it the ContextHolder from the provider.
 * The private constructor means instances come only from create.
 */
public final class ImageLoaderFactory implements Factory<CoverImageLoader> {
  private final Provider<ContextHolder> imageLoaderProvider;

  private ImageLoaderFactory(Provider<ContextHolder> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public CoverImageLoader get() {
    return new CoverImageLoader(imageLoaderProvider.get());
  }

  public static ImageLoaderFactory create(Provider<ContextHolder> imageLoaderProvider) {
    return new ImageLoaderFactory(imageLoaderProvider);
  }
}
