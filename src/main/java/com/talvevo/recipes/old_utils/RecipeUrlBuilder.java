/*
 * Builds a recipe's web address from the Italian or English base URL, chosen by the locale. The
 * title is appended with spaces turned into underscores, followed by the slug.
 */
package com.talvevo.recipes.old_utils;

import android.net.Uri;

import com.talvevo.recipes.common.usecase.LocaleChecker;
import com.talvevo.recipes.data.model.RecipeWebUrl;

@Deprecated
public final class RecipeUrlBuilder {

    public static Uri buildDetailUri(String recipeTitle, String recipeSlug) {
        Uri url;
        if (LocaleChecker.Companion.isItalianLocale()) {
            url = RecipeWebUrl.BASE_ITALIAN_DETAIL_WEB_URL.getUri().buildUpon()
                    .appendEncodedPath(recipeTitle.replace(' ', '_')).build();
        } else {
            url = RecipeWebUrl.BASE_ENGLISH_DETAIL_WEB_URL.getUri().buildUpon()
                    .appendEncodedPath(recipeTitle.replace(' ', '_')).build();
        }

        // The title goes in unescaped through appendEncodedPath, while appendPath escapes the
        // slug. "Pasta al forno" with slug "x1" gives base/Pasta_al_forno/x1.
        return url.buildUpon().appendPath(recipeSlug).build();
    }
}
