/*
 * Dagger factory that gets the FirebaseAnalytics instance for the injected Context.
 * FirebaseAnalytics.getInstance hands back a shared singleton, so repeated get() calls yield the
 * same object.
 */
package com.talvevo.recipes.common.component;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsProvider implements Factory<FirebaseAnalytics> {
	private final AnalyticsModule module;
	private final Provider<Context> contextProvider;

	public FirebaseAnalyticsProvider(AnalyticsModule module,
									 Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public final FirebaseAnalytics get() {
		Context context = contextProvider.get();
		Intrinsics.checkNotNullParameter(context, "context");
		FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
		// This check throws if getInstance returned null, before the Dagger check runs.
		Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAnalytics.getInstance(context)");
		return (FirebaseAnalytics) Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
	}
}
