/*
 * Dagger factory that returns the SharedPreferences file named RecipesPrefs, opened through the
 * injected Context.
 */
package com.talvevo.recipes.common.component;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
	private final AppModule module;
	private final Provider<Context> contextProvider;

	public SharedPreferencesProvider(AppModule module,
									 Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public final SharedPreferences get() {
		Context context = contextProvider.get();
		Intrinsics.checkNotNullParameter(context, "context");
		// Android caches preferences by name, so every get() returns the same object for
		// RecipesPrefs. MODE_PRIVATE limits the file to the calling app. Changing the name would
		// open a different, empty file, and previously stored values would no longer be read.
		SharedPreferences prefs = context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
		Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…FS, Context.MODE_PRIVATE)");
		return (SharedPreferences) Preconditions.checkNotNull(prefs, "Cannot return null from a non-@Nullable @Provides method");
	}
}
