package com.talvevo.recipes.feature.cookbook.injection;

import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;

import dagger.android.AndroidInjector;

public abstract class CookbookActivityModule {

    /**
     * Injects members into a CookbookActivity. The Builder takes that activity as its seed
     * instance.
     */
    public interface CookbookActivitySubcomponent extends AndroidInjector<CookbookActivity> {

        abstract class Builder extends AndroidInjector.Builder<CookbookActivity> {
        }
    }
}
