/*
 * Dagger factory that wraps the injected FirebaseAnalytics in an AnalyticsClient. Each get() pulls
 * the analytics instance from its provider, checks that it is not null, and builds a client around
 * it.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.annotations.AnalyticsClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsClientProvider implements Factory<AnalyticsClient> {
	private final AnalyticsModule module;
	private final Provider<FirebaseAnalytics> analyticsProvider;

	public AnalyticsClientProvider(AnalyticsModule module,
								   Provider<FirebaseAnalytics> analyticsProvider) {
		this.module = module;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public final AnalyticsClient get() {
		FirebaseAnalytics firebaseAnalytics = analyticsProvider.get();
		Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
		// Builds a fresh AnalyticsClient on every call; a newly constructed object is never null,
		// so this check always passes.
		return (AnalyticsClient) Preconditions.checkNotNull(new AnalyticsClient(firebaseAnalytics),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
