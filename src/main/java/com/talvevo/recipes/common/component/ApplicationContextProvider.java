/*
 * Dagger factory that turns the injected Application into its application-wide Context. That
 * Context is the type consumed by ResourcesProvider, SharedPreferencesProvider, AppHelperProvider
 * and FirebaseAnalyticsProvider.
 */
package com.talvevo.recipes.common.component;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationContextProvider implements Factory<Context> {
	private final AppModule module;
	private final Provider<Application> applicationProvider;

	public ApplicationContextProvider(AppModule module,
									  Provider<Application> applicationProvider) {
		this.module = module;
		this.applicationProvider = applicationProvider;
	}

	@Override
	public final Context get() {
		Application application = this.applicationProvider.get();
		Intrinsics.checkNotNullParameter(application, "application");
		// Returns getApplicationContext rather than an activity context, so consumers hold a
		// Context that is not tied to any single screen.
		Context appContext = application.getApplicationContext();
		// Throws if the platform call returned null, before the Dagger check runs.
		Intrinsics.checkNotNullExpressionValue(appContext, "application.applicationContext");
		return (Context) Preconditions.checkNotNull(appContext, "Cannot return null from a non-@Nullable @Provides method");
	}
}
