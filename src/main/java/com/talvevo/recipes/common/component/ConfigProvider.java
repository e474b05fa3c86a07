/*
 * Dagger factory that supplies SchedulerProvider as a new DefaultSchedulerProvider on every get()
 * call, with no inputs needed.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.scheduler.DefaultSchedulerProvider;
import com.talvevo.recipes.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<SchedulerProvider> {
	private final AppModule module;

	public ConfigProvider(AppModule module) {
		this.module = module;
	}

	@Override
	public final SchedulerProvider get() {
		// The cast only widens to the interface, and a fresh object is never null, so this check
		// always passes.
		return (SchedulerProvider) Preconditions.checkNotNull((SchedulerProvider) new DefaultSchedulerProvider(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
