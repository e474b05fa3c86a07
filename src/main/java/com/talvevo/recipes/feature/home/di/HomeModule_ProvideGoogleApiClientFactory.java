/*
 * Builds a GoogleApiClient from the context that the provider yields, leaving construction to
 * AppInviteModule.createGoogleApiClient.
 */
package com.talvevo.recipes.feature.home.di;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideGoogleApiClientFactory implements Factory<GoogleApiClient> {
  private Provider<Context> contextProvider;

  public HomeModule_ProvideGoogleApiClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleApiClient get() {
    return provideGoogleApiClient (contextProvider.get());
  }

  /**
   * Callers that already hold a Context can use this static form without a provider. A null client
   * from the create method throws rather than being returned.
   */
  public static GoogleApiClient provideGoogleApiClient (Context context) {
    return Preconditions.checkNotNull(
        AppInviteModule.createGoogleApiClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
