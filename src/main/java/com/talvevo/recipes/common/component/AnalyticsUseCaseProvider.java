/*
 * Dagger factory that builds a ScreenTracker on top of an AnalyticsClient, the type that
 * AnalyticsClientProvider produces. Each get() resolves the client, checks it, then constructs a
 * new tracker.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.annotations.AnalyticsClient;
import com.talvevo.recipes.common.annotations.ScreenTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsUseCaseProvider implements Factory<ScreenTracker> {
	private final AnalyticsModule module;
	private final Provider<AnalyticsClient> analyticsClientProvider;

	public AnalyticsUseCaseProvider(AnalyticsModule module,
									Provider<AnalyticsClient> analyticsClientProvider) {
		this.module = module;
		this.analyticsClientProvider = analyticsClientProvider;
	}

	@Override
	public final ScreenTracker get() {
		AnalyticsClient analyticsClient = analyticsClientProvider.get();
		// Throws if the provider yields null, before any tracker is created.
		Intrinsics.checkNotNullParameter(analyticsClient, "analyticsClient");
		ScreenTracker screenTracker = new ScreenTracker(analyticsClient);
		// The tracker was just constructed, so this check always passes.
		return (ScreenTracker) Preconditions.checkNotNull(screenTracker,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
