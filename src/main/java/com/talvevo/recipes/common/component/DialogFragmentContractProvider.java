package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.ListCallbacks;
import com.talvevo.recipes.common.ui.BaseDaggerDialogFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dagger factory exposing the injected dialog fragment as a ListCallbacks.ListCallback; the callback and the
 * fragment are one object.
 */
public final class DialogFragmentContractProvider<T extends BaseDaggerDialogFragment> implements Factory<ListCallbacks.ListCallback> {
	private final BaseDialogFragmentInjector<T> module;
	private final Provider<BaseDaggerDialogFragment> fragmentProvider;

	private DialogFragmentContractProvider(BaseDialogFragmentInjector<T> module,
										   Provider<BaseDaggerDialogFragment> fragmentProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
	}

	/**
	 * The constructor is private, so instances come only through create.
	 */
	public static <T extends BaseDaggerDialogFragment> DialogFragmentContractProvider<T>
	create(BaseDialogFragmentInjector<T> module,
		   Provider<BaseDaggerDialogFragment> fragmentProvider) {
		return new DialogFragmentContractProvider<>(module, fragmentProvider);
	}

	@Override
	public final ListCallbacks.ListCallback get() {
		BaseDaggerDialogFragment fragment = fragmentProvider.get();
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		// The cast throws ClassCastException unless the fragment implements ListCallbacks.ListCallback, so every
		// dialog fragment bound here must implement it.
		return (ListCallbacks.ListCallback) Preconditions.checkNotNull((ListCallbacks.ListCallback) fragment,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
