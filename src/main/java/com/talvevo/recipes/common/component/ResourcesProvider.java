/*
 * Dagger factory that hands out the Resources of the injected Context, read through
 * context.getResources() on each call.
 */
package com.talvevo.recipes.common.component;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class ResourcesProvider implements Factory<Resources> {
	private final AppModule module;
	private final Provider<Context> contextProvider;

	public ResourcesProvider(AppModule module,
							 Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public final Resources get() {
		Context context = contextProvider.get();
		Intrinsics.checkNotNullParameter(context, "context");
		Resources res = context.getResources();
		// Throws if the Context reports null Resources, so consumers never receive null.
		Intrinsics.checkNotNullExpressionValue(res, "context.resources");
		return (Resources) Preconditions.checkNotNull(res, "Cannot return null from a non-@Nullable @Provides method");
	}
}
