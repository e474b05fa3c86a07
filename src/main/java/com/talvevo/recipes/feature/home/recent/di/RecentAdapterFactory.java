/*
 * Builds the recent section's recipe-list adapter each time get() runs. It takes one value from
 * each of its seven providers, rejects any null, and passes them with HomeSection.RECENT_RECIPES
 * into a new HomeRecipesAdapter. The provider set and the order of steps match the popular-section
 * factory, and only the section constant differs. Whether repeated calls share dependency
 * instances depends on how each provider was bound, not on this class.
 */
package com.talvevo.recipes.feature.home.recent.di;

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

import kotlin.jvm.internal.Intrinsics;

public final class RecentAdapterFactory implements Factory {
    private final RecentModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ContextHolder> userProvider;
    private final Provider<TimeMapper> recipeMapper;
    private final Provider<GridSizeProvider> listItemWidthSizeUseCase;
    private final Provider<CoverImageLoader> loadImageUseCase;
    private final Provider<HomeDimens> overlayActionUseCase;
    private final Provider<NumberFormatter> formatLongNumberToStringUseCase;

    /**
     * Just stores the providers, with nothing resolved at construction time.
     */
    public RecentAdapterFactory(RecentModule module, Provider<Context> contextProvider, Provider<ContextHolder> userProvider, Provider<TimeMapper> recipeMapper, Provider<GridSizeProvider> listItemWidthSizeUseCase, Provider<CoverImageLoader> loadImageUseCase, Provider<HomeDimens> overlayActionUseCase, Provider<NumberFormatter> formatLongNumberToStringUseCase) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
        this.recipeMapper = recipeMapper;
        this.listItemWidthSizeUseCase = listItemWidthSizeUseCase;
        this.loadImageUseCase = loadImageUseCase;
        this.overlayActionUseCase = overlayActionUseCase;
        this.formatLongNumberToStringUseCase = formatLongNumberToStringUseCase;
    }

    @Override
    public final Object get() {
        Context context;
        ContextHolder userProvider;
        TimeMapper recipeMapper;
        GridSizeProvider listItemWidthSizeUseCase;
        CoverImageLoader loadImageUseCase;
        HomeDimens overlayActionUseCase;
        NumberFormatter formatLongNumberToStringUseCase;

        // Locals shadow the same-named fields, hence the this. prefix. Every provider is called
        // exactly once per get(), top to bottom.
        context = this.contextProvider.get();
        userProvider = this.userProvider.get();
        recipeMapper = this.recipeMapper.get();
        listItemWidthSizeUseCase = this.listItemWidthSizeUseCase.get();
        loadImageUseCase = this.loadImageUseCase.get();
        overlayActionUseCase = this.overlayActionUseCase.get();
        formatLongNumberToStringUseCase = this.formatLongNumberToStringUseCase.get();

        // Throws with the argument's name if any provider returned null, so a broken binding is
        // reported at this point rather than deep inside the adapter.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        Intrinsics.checkParameterIsNotNull(recipeMapper, "recipeMapper");
        Intrinsics.checkParameterIsNotNull(
                listItemWidthSizeUseCase, "listItemWidthSizeUseCase");
        Intrinsics.checkParameterIsNotNull(loadImageUseCase, "loadImageUseCase");
        Intrinsics.checkParameterIsNotNull(overlayActionUseCase, "overlayActionUseCase");
        Intrinsics.checkParameterIsNotNull(
                formatLongNumberToStringUseCase, "formatLongNumberToStringUseCase");
        // HomeSection.RECENT_RECIPES is the only argument that does not come from a provider, and
        // it selects the recent list. The null check cannot fail here because the value comes
        // straight from a constructor.
        return (HomeRecipesAdapter) Preconditions.checkNotNull(
                new HomeRecipesAdapter(context, HomeSection.RECENT_RECIPES, userProvider,
                        recipeMapper, listItemWidthSizeUseCase, loadImageUseCase,
                        overlayActionUseCase, formatLongNumberToStringUseCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
