/*
 * Declares an injector subcomponent for AuthActivity, plus the abstract builder Dagger's
 * AndroidInjector uses to create it.
 */
package com.talvevo.recipes.feature.auth.di;

import com.talvevo.recipes.old_activities.AuthActivity;

import dagger.android.AndroidInjector;

public abstract class AuthActivityBinding {

    public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
        abstract class Builder extends AndroidInjector.Builder<AuthActivity> {
        }
    }
}
