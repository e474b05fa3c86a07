/*
 * Dagger factory that exposes the injected dialog fragment of concrete type T as a
 * BaseDaggerDialogFragment. It returns the very object the T provider supplies, so the fragment
 * and this binding are the same instance. Instances come only from create, because the constructor
 * is private.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.ui.BaseDaggerDialogFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class DialogFragmentProvider<T extends BaseDaggerDialogFragment> implements Factory<BaseDaggerDialogFragment> {
	private final BaseDialogFragmentInjector<T> module;
	private final Provider<T> fragmentProvider;

	private DialogFragmentProvider(BaseDialogFragmentInjector<T> module,
								   Provider<T> fragmentProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
	}

	public static <T extends BaseDaggerDialogFragment> DialogFragmentProvider<T>
    create(BaseDialogFragmentInjector<T> module,
           Provider<T> fragmentProvider) {
    	return new DialogFragmentProvider<>(module, fragmentProvider);
    }

	@Override
	public final BaseDaggerDialogFragment get() {
		BaseDaggerDialogFragment fragment = fragmentProvider.get();
		// A null fragment throws here, so nothing null leaves get() under the wider type.
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		return Preconditions.checkNotNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
	}
}
