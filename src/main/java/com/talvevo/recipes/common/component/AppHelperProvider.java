/*
 * Dagger factory that wraps the injected Context in a new ContextHolder on each get() call.
 */
package com.talvevo.recipes.common.component;

import android.content.Context;

import com.talvevo.recipes.common.ContextHolder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class AppHelperProvider implements Factory<ContextHolder> {
	private final HelperModule module;
	private final Provider<Context> contextProvider;

	public AppHelperProvider(HelperModule module,
							 Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public final ContextHolder get() {
		Context context = contextProvider.get();
		// A null context throws here, so ContextHolder never receives null from this factory.
		Intrinsics.checkNotNullParameter(context, "context");
		ContextHolder helper = new ContextHolder(context);
		return (ContextHolder) Preconditions.checkNotNull(helper,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
