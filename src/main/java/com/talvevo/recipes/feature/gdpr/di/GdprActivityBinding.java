/*
 * Declares the Dagger Android subcomponent that injects GdprActivity; its builder extends
 * AndroidInjector.Builder, which seeds the activity instance.
 */
package com.talvevo.recipes.feature.gdpr.di;

import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;

import dagger.android.AndroidInjector;

public abstract class GdprActivityBinding {

    public interface GdprActivitySubcomponent extends AndroidInjector<GdprActivity> {
        abstract class Builder extends AndroidInjector.Builder<GdprActivity> {
        }
    }

}
