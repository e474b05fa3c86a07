package com.talvevo.recipes.feature.home.factory;

import dagger.internal.Factory;

/**
 * Shared factory that creates a new HomeDimens on every call.
 */
public final class ParameterlessFactory implements Factory<HomeDimens> {

    /**
     * One shared instance is enough because the factory holds no state. Every get still returns a
     * fresh HomeDimens.
     */
    private static final ParameterlessFactory INSTANCE = new ParameterlessFactory();

    public static ParameterlessFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public HomeDimens get() {
        return new HomeDimens();
    }
}
