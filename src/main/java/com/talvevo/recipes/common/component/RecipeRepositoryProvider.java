/*
 * Dagger factory that produces a ParserSet, not a repository, by pairing a RecipeParser with a
 * RecipeStatsParser. The resulting ParserSet is what RecipeRemoteSourceProvider hands to
 * RecipeRepositoryImpl.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.data.db.columns.ParserSet;
import com.talvevo.recipes.data.factory.RecipeParser;
import com.talvevo.recipes.data.factory.RecipeStatsParser;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeRepositoryProvider implements Factory<ParserSet> {
	private final FirebaseModule module;
	private final Provider<RecipeParser> parserProvider;
	private final Provider<RecipeStatsParser> statsParserProvider;

	public RecipeRepositoryProvider(FirebaseModule module,
									Provider<RecipeParser> parserProvider,
									Provider<RecipeStatsParser> statsParserProvider) {
		this.module = module;
		this.parserProvider = parserProvider;
		this.statsParserProvider = statsParserProvider;
	}

	@Override
	public final ParserSet get() {
		Provider<RecipeParser> parserProvider = this.parserProvider;
		Provider<RecipeStatsParser> statsParserProvider = this.statsParserProvider;
		RecipeParser recipeParser = parserProvider.get();
		RecipeStatsParser recipeStatsParser = statsParserProvider.get();
		// Both parsers are fetched before either check; a null one throws naming recipeParser or
		// recipeStatsParser.
		Intrinsics.checkNotNullParameter(recipeParser, "recipeParser");
		Intrinsics.checkNotNullParameter(recipeStatsParser, "recipeStatsParser");
		// The recipe parser goes first and the stats parser second, in the order this ParserSet
		// constructor call takes them.
		ParserSet parserSet = new ParserSet(recipeParser, recipeStatsParser);
		return (ParserSet) Preconditions.checkNotNull(parserSet, "Cannot return null from a non-@Nullable @Provides method");
	}
}
