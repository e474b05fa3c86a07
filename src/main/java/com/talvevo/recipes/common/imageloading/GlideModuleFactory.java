/*
 * Supplies a ContextHolder to the injection graph. Each get call wraps the Context that the
 * provider returns at that moment in a new holder, and instances come only from create.
 */
package com.talvevo.recipes.common.imageloading;

import android.content.Context;

import com.talvevo.recipes.common.ContextHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GlideModuleFactory implements Factory<ContextHolder> {
    private final Provider<Context> context;

    private GlideModuleFactory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public ContextHolder get() {
        return new ContextHolder(context.get());
    }

    public static GlideModuleFactory create(Provider<Context> context) {
        return new GlideModuleFactory(context);
    }
}
