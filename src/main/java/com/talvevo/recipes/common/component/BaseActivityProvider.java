/*
 * Dagger factory that re-exposes the injected activity of concrete type T under the common type
 * BaseDaggerActivity. It adds no wrapper: get() returns the exact object the T provider gives,
 * after two null checks. Instances come only through create, because the constructor is private.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.ui.BaseDaggerActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class BaseActivityProvider<T extends BaseDaggerActivity> implements Factory<BaseDaggerActivity> {
	private final BaseActivityInjector<T> module;
	private final Provider<T> activityProvider;

	private BaseActivityProvider(BaseActivityInjector<T> module,
								 Provider<T> activityProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
	}

	public static <T extends BaseDaggerActivity> BaseActivityProvider<T>
    create(BaseActivityInjector<T> module,
           Provider<T> activityProvider) {
    	return new BaseActivityProvider<>(module, activityProvider);
    }

	@Override
	public final BaseDaggerActivity get() {
		BaseDaggerActivity activity = activityProvider.get();
		Intrinsics.checkNotNullParameter(activity, "activity");
		// The same object is only widened to BaseDaggerActivity; a null activity throws instead of
		// being passed on.
		return Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
	}
}
