/*
 * Dagger factory that binds RecipeRepository to a new RecipeRepositoryImpl built from a
 * FirebaseClient and a ParserSet. Code that depends on the RecipeRepository interface therefore
 * receives this implementation. get() resolves both providers, null-checks each one, then
 * constructs the repository.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.data.db.RecipeRepository;
import com.talvevo.recipes.data.db.RecipeRepositoryImpl;
import com.talvevo.recipes.data.db.columns.FirebaseClient;
import com.talvevo.recipes.data.db.columns.ParserSet;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeRemoteSourceProvider implements Factory<RecipeRepository> {
	private final FirebaseModule module;
	private final Provider<FirebaseClient> clientProvider;
	/**
	 * Supplies the ParserSet, the pair of recipe parsers that RecipeRepositoryProvider builds.
	 */
	private final Provider<ParserSet> parserFactoryProvider;

	public RecipeRemoteSourceProvider(FirebaseModule module,
									  Provider<FirebaseClient> clientProvider,
									  Provider<ParserSet> parserFactoryProvider) {
		this.module = module;
		this.clientProvider = clientProvider;
		this.parserFactoryProvider = parserFactoryProvider;
	}

	@Override
	public final RecipeRepository get() {
		Provider<FirebaseClient> clientProvider = this.clientProvider;
		Provider<ParserSet> parserFactoryProvider = this.parserFactoryProvider;
		FirebaseClient firebaseClient = clientProvider.get();
		ParserSet firebaseParserFactory = parserFactoryProvider.get();
		// A null input throws here, naming firebaseClient or firebaseParserFactory, before the
		// repository is constructed.
		Intrinsics.checkNotNullParameter(firebaseClient, "firebaseClient");
		Intrinsics.checkNotNullParameter(firebaseParserFactory, "firebaseParserFactory");
		RecipeRepository remoteSource = new RecipeRepositoryImpl(
				firebaseClient, firebaseParserFactory);
		return (RecipeRepository) Preconditions.checkNotNull(remoteSource,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
