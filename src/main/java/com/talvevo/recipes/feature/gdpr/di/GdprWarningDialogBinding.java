/*
 * Declares the Dagger Android subcomponent that injects GdprWarningDialogFragment; its builder
 * extends AndroidInjector.Builder, seeding the fragment being injected.
 */
package com.talvevo.recipes.feature.gdpr.di;

import com.talvevo.recipes.feature.gdpr.warning.ui.GdprWarningDialogFragment;

import dagger.android.AndroidInjector;

public abstract class GdprWarningDialogBinding {

    public interface GdprWarningDialogSubcomponent extends AndroidInjector<GdprWarningDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<GdprWarningDialogFragment> {
        }
    }

}
