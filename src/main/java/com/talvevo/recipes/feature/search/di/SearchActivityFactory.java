package com.talvevo.recipes.feature.search.di;

import com.talvevo.recipes.feature.search.SearchContract;
import com.talvevo.recipes.feature.search.ui.SearchActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchActivityFactory implements Factory<SearchContract.View> {
  private final SearchModule module;

  private final Provider<SearchActivity> activity;

  public SearchActivityFactory(SearchModule module, Provider<SearchActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  @Override
  public SearchContract.View get() {
    // Exposes the injected SearchActivity as the SearchView. The cast relies on SearchActivity
    // implementing SearchContract.View, and a null activity is rejected with this message.
    return Preconditions.checkNotNull((SearchContract.View) activity.get(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
