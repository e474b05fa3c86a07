/*
 * Builds the home-screen recipe adapter for the users' recipes section, fixing its section to
 * HomeSection.USERS_RECIPES. The constructor only stores one module and seven providers. Each get
 * call then reads every provider anew and constructs a fresh HomeRecipesAdapter, so this class
 * caches nothing. Whether two adapters share a dependency depends only on how each provider is
 * scoped.
 */
package com.talvevo.recipes.feature.home.usersrecipes.di;

import android.content.Context;

import com.talvevo.recipes.common.ContextHolder;
import com.talvevo.recipes.common.usecase.CoverImageLoader;
import com.talvevo.recipes.common.usecase.GridSizeProvider;
import com.talvevo.recipes.common.usecase.NumberFormatter;
import com.talvevo.recipes.data.model.mapper.TimeMapper;
import com.talvevo.recipes.feature.home.actions.HomeSection;
import com.talvevo.recipes.feature.home.factory.HomeDimens;
import com.talvevo.recipes.feature.home.ui.HomeRecipesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UsersRecipesAdapterFactory implements Factory {
    private final UsersRecipesModule module;

    private final Provider<Context> context;

    private final Provider<ContextHolder> userProvider;

    private final Provider<TimeMapper> recipeMapper;

    private final Provider<GridSizeProvider> listItemWidthSizeUseCase;

    private final Provider<CoverImageLoader> loadImageUseCase;

    private final Provider<HomeDimens> overlayActionUseCase;

    private final Provider<NumberFormatter> formatLongNumberToStringUseCase;

    /**
     * Stores the providers without calling them, so no dependency is created until get runs.
     */
    public UsersRecipesAdapterFactory(
            UsersRecipesModule module,
            Provider<Context> context,
            Provider<ContextHolder> userProvider,
            Provider<TimeMapper> recipeMapper,
            Provider<GridSizeProvider> listItemWidthSizeUseCase,
            Provider<CoverImageLoader> loadImageUseCase,
            Provider<HomeDimens> overlayActionUseCase,
            Provider<NumberFormatter> formatLongNumberToStringUseCase) {
        this.module = module;
        this.context = context;
        this.userProvider = userProvider;
        this.recipeMapper = recipeMapper;
        this.listItemWidthSizeUseCase = listItemWidthSizeUseCase;
        this.loadImageUseCase = loadImageUseCase;
        this.overlayActionUseCase = overlayActionUseCase;
        this.formatLongNumberToStringUseCase = formatLongNumberToStringUseCase;
    }

  @Override
  public HomeRecipesAdapter get() {
    // Arguments go to the constructor by position: context first, then the fixed section, then the
    // six remaining provider values in field order. Reordering them would hand a dependency to the
    // wrong parameter.
    return Preconditions.checkNotNull(new HomeRecipesAdapter(context.get(), HomeSection.USERS_RECIPES, userProvider.get(), recipeMapper.get(), listItemWidthSizeUseCase.get(), loadImageUseCase.get(), overlayActionUseCase.get(), formatLongNumberToStringUseCase.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
