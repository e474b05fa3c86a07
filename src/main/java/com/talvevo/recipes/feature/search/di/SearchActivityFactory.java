package com.talvevo.recipes.feature.search.di;

import com.talvevo.recipes.feature.search.SearchContract.SearchView;
import com.talvevo.recipes.feature.search.ui.SearchActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchActivityFactory implements Factory<SearchView> {
  private final SearchComponent module;

  private final Provider<SearchActivity> activity;

  public SearchActivityFactory(SearchComponent module, Provider<SearchActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  @Override
  public SearchView get() {
    // Exposes the injected SearchActivity as the SearchView. The cast relies on SearchActivity
    // implementing SearchContract.SearchView, and a null activity is rejected with this message.
    return Preconditions.checkNotNull((SearchView) activity.get(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
