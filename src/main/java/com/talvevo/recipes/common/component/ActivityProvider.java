package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.AdController;
import com.talvevo.recipes.common.ui.BaseDaggerActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dagger factory exposing the injected BaseDaggerActivity as its AdController.InterstitialView; no
 * wrapper is added, so the contract and the activity are one object.
 */
public final class ActivityProvider<T extends BaseDaggerActivity> implements Factory<AdController.InterstitialView> {
	private final BaseActivityInjector<T> module;
	private final Provider<BaseDaggerActivity> activityProvider;

	private ActivityProvider(BaseActivityInjector<T> module,
							 Provider<BaseDaggerActivity> activityProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
	}

	/**
	 * The constructor is private, so instances come only through create.
	 */
	public static <T extends BaseDaggerActivity> ActivityProvider<T> create(BaseActivityInjector<T> module,
																			Provider<BaseDaggerActivity> activityProvider) {
		return new ActivityProvider<>(module, activityProvider);
	}

	@Override
	public final AdController.InterstitialView get() {
		BaseDaggerActivity activity = activityProvider.get();
		Intrinsics.checkNotNullParameter(activity, "activity");
		// The cast throws ClassCastException unless the activity implements
		// AdController.InterstitialView, so every activity bound here must implement it.
		return (AdController.InterstitialView) Preconditions.checkNotNull((AdController.InterstitialView) activity,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
