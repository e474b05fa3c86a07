/*
 * Supplies a SettingsStore to the injection graph. Each get call builds a new store around the
 * SharedPreferences that the provider returns at that moment.
 */
package com.talvevo.recipes.common.component;

import android.content.SharedPreferences;

import com.talvevo.recipes.data.local.mapping.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SettingsStore> {
  private final DataModule module;

  private final Provider<SharedPreferences> sharedPreferences;

  public PreferencesFactory(DataModule module, Provider<SharedPreferences> sharedPreferences) {
    this.module = module;
    this.sharedPreferences = sharedPreferences;
  }

  @Override
  public SettingsStore get() {
    SharedPreferences sharedPreferences = this.sharedPreferences.get();
    // The store is a new object on every call, so separate callers receive separate wrappers over
    // the preferences from the provider.
    return (SettingsStore) Preconditions.checkNotNull((new SettingsStore(sharedPreferences)), "Cannot return null from a non-@Nullable @Provides method");
  }

}
