/*
 * Dagger factory that turns the injected FirebaseDatabase into its root DatabaseReference, which
 * is the input FirebaseClientProvider takes. Each get() resolves the database, checks it, then
 * reads the reference.
 */
package com.talvevo.recipes.common.component;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseReferenceProvider implements Factory<DatabaseReference> {
	private final FirebaseModule module;
	private final Provider<FirebaseDatabase> firebaseProvider;

	public DatabaseReferenceProvider(FirebaseModule module,
									 Provider<FirebaseDatabase> firebaseProvider) {
		this.module = module;
		this.firebaseProvider = firebaseProvider;
	}

	@Override
	public final DatabaseReference get() {
		FirebaseDatabase firebase = this.firebaseProvider.get();
		Intrinsics.checkNotNullParameter(firebase, "firebase");
		// getReference with no path points at the database root, so callers build child paths from
		// there.
		DatabaseReference reference = firebase.getReference();
		// Throws if the reference came back null, so null never reaches a client.
		Intrinsics.checkNotNullExpressionValue(reference, "firebase.reference");
		return (DatabaseReference) Preconditions.checkNotNull(reference, "Cannot return null from a non-@Nullable @Provides method");
	}
}
