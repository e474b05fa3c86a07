/*
 * Declares an injector subcomponent for CategoryActivity, plus the abstract builder Dagger's
 * AndroidInjector uses to create it.
 */
package com.talvevo.recipes.feature.category.di;

import com.talvevo.recipes.feature.category.ui.CategoryActivity;

import dagger.android.AndroidInjector;

public abstract class CategoryActivityBinding {

    public interface CategoryActivitySubcomponent extends AndroidInjector<CategoryActivity> {
        abstract class Builder extends AndroidInjector.Builder<CategoryActivity> {
        }
    }
}
