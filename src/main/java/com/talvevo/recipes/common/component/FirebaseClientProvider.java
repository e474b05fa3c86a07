/*
 * Dagger factory that wraps the injected DatabaseReference, such as the root reference from
 * DatabaseReferenceProvider, in a new FirebaseClient on each get() call.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.data.db.columns.FirebaseClient;
import com.google.firebase.database.DatabaseReference;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseClientProvider implements Factory<FirebaseClient> {
	private final FirebaseModule module;
	private final Provider<DatabaseReference> referenceProvider;

	public FirebaseClientProvider(FirebaseModule module,
								  Provider<DatabaseReference> referenceProvider) {
		this.module = module;
		this.referenceProvider = referenceProvider;
	}

	@Override
	public final FirebaseClient get() {
		DatabaseReference databaseReference = referenceProvider.get();
		// A null reference throws here instead of reaching the FirebaseClient constructor.
		Intrinsics.checkNotNullParameter(databaseReference, "databaseReference");
		FirebaseClient client = new FirebaseClient(databaseReference);
		return (FirebaseClient) Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
	}
}
