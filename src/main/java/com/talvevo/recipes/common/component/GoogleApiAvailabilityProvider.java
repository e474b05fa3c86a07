/*
 * Dagger factory that returns the process-wide GoogleApiAvailability singleton, which is used to
 * check whether Google Play services are present and usable.
 */
package com.talvevo.recipes.common.component;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleApiAvailabilityProvider implements Factory<GoogleApiAvailability> {
	private final PlayServicesModule module;

	public GoogleApiAvailabilityProvider(PlayServicesModule module) {
		this.module = module;
	}

	@Override
	public final GoogleApiAvailability get() {
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		// This guard throws if the singleton came back null, so consumers never receive null.
		Intrinsics.checkNotNullExpressionValue(googleApiAvailability, "GoogleApiAvailability.getInstance()");
		return (GoogleApiAvailability) Preconditions.checkNotNull(googleApiAvailability,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
