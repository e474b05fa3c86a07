/*
 * Dagger factory that assembles a RecipeParser from five inputs: converters for difficulty, cook
 * sex, recipe category and season, plus a LocaleChecker. Each get() first pulls all five values
 * from their providers, then null-checks them in the same order, then passes them to a new
 * RecipeParser. The parser it builds is one of the two inputs that RecipeRepositoryProvider
 * combines into a ParserSet.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.usecase.LocaleChecker;
import com.talvevo.recipes.data.local.db.converters.CookSexConverter;
import com.talvevo.recipes.data.local.db.converters.DifficultyConverter;
import com.talvevo.recipes.data.local.db.converters.RecipeCategoryConverter;
import com.talvevo.recipes.data.local.db.converters.SeasonConverter;
import com.talvevo.recipes.data.factory.RecipeParser;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeParserProvider implements Factory<RecipeParser> {
	private final FirebaseModule module;
	/**
	 * The fields hold providers rather than resolved values, so each get() asks every provider
	 * again.
	 */
	private final Provider<DifficultyConverter> difficultyConverterProvider;
	private final Provider<CookSexConverter> cookGenderConverterProvider;
	private final Provider<RecipeCategoryConverter> categoryListConverterProvider;
	private final Provider<SeasonConverter> seasonListConverterProvider;
	private final Provider<LocaleChecker> localeUseCaseProvider;

	public RecipeParserProvider(FirebaseModule module,
								Provider<DifficultyConverter> difficultyConverterProvider,
								Provider<CookSexConverter> cookGenderConverterProvider,
								Provider<RecipeCategoryConverter> categoryListConverterProvider,
								Provider<SeasonConverter> seasonListConverterProvider,
								Provider<LocaleChecker> localeUseCaseProvider) {
		this.module = module;
		this.difficultyConverterProvider = difficultyConverterProvider;
		this.cookGenderConverterProvider = cookGenderConverterProvider;
		this.categoryListConverterProvider = categoryListConverterProvider;
		this.seasonListConverterProvider = seasonListConverterProvider;
		this.localeUseCaseProvider = localeUseCaseProvider;
	}

	@Override
	public final RecipeParser get() {
		Provider<DifficultyConverter> difficultyConverterProvider = this.difficultyConverterProvider;
		Provider<CookSexConverter> cookGenderConverterProvider = this.cookGenderConverterProvider;
		Provider<RecipeCategoryConverter> categoryListConverterProvider = this.categoryListConverterProvider;
		Provider<SeasonConverter> seasonListConverterProvider = this.seasonListConverterProvider;
		Provider<LocaleChecker> localeUseCaseProvider = this.localeUseCaseProvider;
		// All five providers run before any null check, so a null from an early provider is only
		// reported after the later providers have already been called.
		DifficultyConverter difficultyConverter = difficultyConverterProvider.get();
		CookSexConverter cookGenderConverter = cookGenderConverterProvider.get();
		RecipeCategoryConverter categoryListConverter = categoryListConverterProvider.get();
		SeasonConverter seasonListConverter = seasonListConverterProvider.get();
		LocaleChecker localeUseCase = localeUseCaseProvider.get();
		// The checks run in constructor-argument order, and the first null input throws naming its
		// parameter; for example, a null SeasonConverter reports seasonListConverter even if
		// LocaleChecker is also null.
		Intrinsics.checkNotNullParameter(difficultyConverter, "difficultyConverter");
		Intrinsics.checkNotNullParameter(cookGenderConverter, "cookGenderConverter");
		Intrinsics.checkNotNullParameter(categoryListConverter, "categoryListConverter");
		Intrinsics.checkNotNullParameter(seasonListConverter, "seasonListConverter");
		Intrinsics.checkNotNullParameter(localeUseCase, "localeUseCase");
		// Arguments go in the order difficulty, cook sex, category, season, locale, matching the
		// RecipeParser constructor this call compiles against.
		RecipeParser recipeParser = new RecipeParser(
				difficultyConverter, cookGenderConverter, categoryListConverter, seasonListConverter, localeUseCase);
		return (RecipeParser) Preconditions.checkNotNull(recipeParser,
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
