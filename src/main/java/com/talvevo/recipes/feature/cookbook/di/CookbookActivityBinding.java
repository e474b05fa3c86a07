/*
 * Declares a Dagger Android subcomponent that injects CookbookActivity, whose builder extends
 * AndroidInjector.Builder to seed that activity.
 */
package com.talvevo.recipes.feature.cookbook.di;

import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;

import dagger.android.AndroidInjector;

public abstract class CookbookActivityBinding {

    public interface CookbookActivitySubcomponent extends AndroidInjector<CookbookActivity> {

        abstract class Builder extends AndroidInjector.Builder<CookbookActivity> {
        }
    }
}
