/*
 * Supplies CategoryContract.View by asking activityProvider for the CategoryActivity and returning
 * it cast to that interface. Each get() asks the provider afresh, so the result is whatever
 * activity it currently yields.
 */
package com.talvevo.recipes.feature.category.di;

import com.talvevo.recipes.feature.category.CategoryContract;
import com.talvevo.recipes.feature.category.ui.CategoryActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryActivityProvider implements Factory<CategoryContract.View> {
  private final CategoryModule module;

  private final Provider<CategoryActivity> activityProvider;

  public CategoryActivityProvider(
      CategoryModule module, Provider<CategoryActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public final CategoryContract.View get() {
    CategoryActivity activity = activityProvider.get();
    // Throws at once, naming the parameter "activity", if the provider hands back null.
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    // A second null guard: checkNotNull throws NullPointerException with this message instead of
    // letting null reach injected code.
    return Preconditions.checkNotNull(
        (CategoryContract.View) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
