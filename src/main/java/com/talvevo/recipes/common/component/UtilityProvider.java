/*
 * Dagger factory that builds a new PrivacyPolicyNavigator on each get() call and needs no other
 * inputs. Instances come only through create, because the constructor is private.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.PrivacyPolicyNavigator;
import com.talvevo.recipes.common.ui.BaseDaggerActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilityProvider<T extends BaseDaggerActivity> implements Factory<PrivacyPolicyNavigator> {
	private final BaseActivityInjector<T> module;

	private UtilityProvider(BaseActivityInjector<T> module) {
		this.module = module;
	}

	public static <T extends BaseDaggerActivity> UtilityProvider<T> create(BaseActivityInjector<T> module) {
		return new UtilityProvider<>(module);
	}

	@Override
	public final PrivacyPolicyNavigator get() {
		// A freshly constructed navigator is never null, so the check below always passes.
		PrivacyPolicyNavigator policyNavigator = new PrivacyPolicyNavigator();
		return (PrivacyPolicyNavigator) Preconditions.checkNotNull(policyNavigator,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
