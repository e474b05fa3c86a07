/*
 * Hands out the GDPR warning dialog fragment as GdprWarningContract.View. Each get call asks the
 * fragment provider again, so whether the same fragment comes back depends on that provider.
 */
package com.talvevo.recipes.feature.gdpr.warning.di;

import com.talvevo.recipes.feature.gdpr.warning.GdprWarningContract;
import com.talvevo.recipes.feature.gdpr.warning.ui.GdprWarningDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprWarningModule_ProvideFragmentFactory implements Factory<GdprWarningContract.View> {
  private final GdprWarningModule module;

  private final Provider<GdprWarningDialogFragment> fragmentProvider;

  public GdprWarningModule_ProvideFragmentFactory(
      GdprWarningModule module, Provider<GdprWarningDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GdprWarningContract.View get() {
    GdprWarningDialogFragment fragment = fragmentProvider.get();
    // A null fragment throws a NullPointerException with this message here, so callers expecting a
    // view never receive null.
    return Preconditions.checkNotNull(
        (GdprWarningContract.View) fragment,
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
