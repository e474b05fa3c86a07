/*
 * Maps RecipeCategory values to localized names and to tinted cook icons. getCategoriesText joins
 * the names of a recipe's categories, and getCategoryIcon picks a full or 50 percent color per
 * category.
 */
package com.talvevo.recipes.old_utils;

import android.support.v4.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;

import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;

import java.util.List;

public final class CategoryUtils {

    /**
     * Names are joined with ", " in list order; an empty list gives an empty string, and
     * r.categories must not be null.
     */
    public static String getCategoriesText(Context context, Recipe r) {
        StringBuilder builder = new StringBuilder();

        List<RecipeCategory> categories = r.categories;
        int count = categories.size();

        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(", ");
            }

            builder.append(context.getString(getCategoryNameRes(categories.get(i))));
        }

        return builder.toString();
    }

    @Deprecated
    public static int getCategoryNameRes(RecipeCategory c) {
        switch (c) {
            case APPETIZERS: return R.string.category_appetizers;
            case FIRST_COURSES: return R.string.category_first_courses;
            case MAIN_COURSES: return R.string.category_main_courses;
            case SIDE_DISHES: return R.string.category_side_dishes;
            case DESSERTS: return R.string.category_desserts;
            case VEGETARIAN_DISHES: return R.string.category_vegetarian;
            case CHEAP_DISHES: return R.string.category_cheap;
            case PIZZA: return R.string.category_pizza;
            case UNCATEGORISED: return R.string.category_uncategorised;
        }

        // Returned for any value not listed above, which is not a valid string resource for
        // getString.
        return 0;
    }

    @Deprecated
    public static Drawable getCategoryIcon(Context context, RecipeCategory category, boolean big) {
        // The same cook vector is used for every category; only its tint changes.
        Drawable drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_vector_cook_white,
                context.getTheme());
        // Wrapping before tinting lets DrawableCompat apply the tint on platforms without native
        // drawable tinting.
        Drawable tintedDrawable = DrawableCompat.wrap(drawable);
        int colorRes;

        switch (category) {
            case APPETIZERS:
                // big selects the full color, otherwise the 50 percent variant; each case below
                // follows this pattern.
                colorRes = big ? R.color.appetizers : R.color.appetizers_50percent;
                break;

            case FIRST_COURSES:
                colorRes = big ? R.color.first_courses : R.color.first_courses_50percent;
                break;

            case MAIN_COURSES:
                colorRes = big ? R.color.main_courses : R.color.main_courses_50percent;
                break;

            case SIDE_DISHES:
                colorRes = big ? R.color.side_dishes : R.color.side_dishes_50percent;
                break;

            case DESSERTS:
                colorRes = big ? R.color.desserts : R.color.desserts_50percent;
                break;

            case VEGETARIAN_DISHES:
                colorRes = big ? R.color.vegetarian_dishes : R.color.vegetarian_dishes_50percent;
                break;

            case CHEAP_DISHES:
                colorRes = big ? R.color.cheap_dishes : R.color.cheap_dishes_50percent;
                break;

            case PIZZA:
                colorRes = big ? R.color.pizza : R.color.pizza_50percent;
                break;

            case UNCATEGORISED:
                colorRes = big ? R.color.color_primary : R.color.color_primary_50percent;
                break;

            default:
                // Values not listed above get plain white, or its 50 percent variant.
                colorRes = big ? android.R.color.white : R.color.white_50percent;
                break;
        }

        DrawableCompat.setTint(tintedDrawable, ContextCompat.getColor(context, colorRes));
        return tintedDrawable;
    }
}
