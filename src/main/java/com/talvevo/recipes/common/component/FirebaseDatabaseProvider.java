/*
 * Dagger factory that returns the default FirebaseDatabase from FirebaseDatabase.getInstance(),
 * which reuses one instance for the default app.
 */
package com.talvevo.recipes.common.component;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseDatabaseProvider implements Factory<FirebaseDatabase> {
	private final FirebaseModule module;

	public FirebaseDatabaseProvider(FirebaseModule module) {
		this.module = module;
	}

	@Override
	public final FirebaseDatabase get() {
		FirebaseDatabase instance = FirebaseDatabase.getInstance();
		// Throws if getInstance returned null; getInstance itself also fails when the default
		// Firebase app is not initialized.
		Intrinsics.checkNotNullExpressionValue(instance, "FirebaseDatabase.getInstance()");
		return (FirebaseDatabase) Preconditions.checkNotNull(instance,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
