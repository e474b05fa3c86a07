/*
 * Declares the subcomponent and builder through which AndroidInjector supplies a SearchActivity's
 * injected members.
 */
package com.talvevo.recipes.feature.search.di;

import com.talvevo.recipes.feature.search.ui.SearchActivity;

import dagger.android.AndroidInjector;

public abstract class SearchActivityBinding {

    public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
        abstract class Builder extends AndroidInjector.Builder<SearchActivity> {
        }
    }
}
