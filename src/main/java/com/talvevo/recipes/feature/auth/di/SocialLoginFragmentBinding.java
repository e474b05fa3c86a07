/*
 * Declares an injector subcomponent for SocialLoginFragment, plus the abstract builder Dagger's
 * AndroidInjector uses to create it.
 */
package com.talvevo.recipes.feature.auth.di;

import com.talvevo.recipes.old_fragments.SocialLoginFragment;

import dagger.android.AndroidInjector;

public abstract class SocialLoginFragmentBinding {

    public interface SocialLoginFragmentSubcomponent extends AndroidInjector<SocialLoginFragment> {
        abstract class Builder extends AndroidInjector.Builder<SocialLoginFragment> {
        }
    }
}
