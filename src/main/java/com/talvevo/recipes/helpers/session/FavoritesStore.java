package com.talvevo.recipes.helpers.session;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_data.old_model.UserFavorite;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's favourites, kept on the device as the entries of Favorites/&lt;uid&gt;
 * (key in name, recipe id in note). SessionManager changes them; this class reads them.
 */
public final class FavoritesStore {

    private static final String KEY_FAVORITES = "KEY_FAVORITES";

    /**
     * Answers a network reload of the favourites (SessionManager.loadFavorites).
     */
    public interface RecipeLoadCallback {
        void onRecipesLoaded(List<Recipe> favorites);

        void onLoadError();
    }

    private FavoritesStore() {
    }

    /**
     * The stored favourites, in the order they were saved; empty when there are none.
     */
    public static List<UserFavorite> getUserFavorites(Context context) {
        String json = SessionManager.prefs(context).getString(KEY_FAVORITES, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<UserFavorite>>() {}.getType());
    }

    /**
     * The ids of the favourite recipes.
     */
    public static List<String> getFavorites(Context context) {
        List<String> ids = new ArrayList<>();
        for (UserFavorite favorite : getUserFavorites(context)) {
            ids.add(favorite.note);
        }
        return ids;
    }

    /**
     * The favourite recipes found in the local recipe store; favourites whose recipe is not
     * stored are left out.
     */
    public static List<Recipe> getFavoriteRecipes(Context context) {
        List<Recipe> recipes = new ArrayList<>();
        for (String recipeId : getFavorites(context)) {
            Recipe recipe = RecipeStore.getRecipe(context, recipeId);
            if (recipe != null) {
                recipes.add(recipe);
            }
        }
        return recipes;
    }

    static void saveUserFavorites(Context context, List<UserFavorite> favorites) {
        SessionManager.prefs(context).edit().putString(KEY_FAVORITES, new Gson().toJson(favorites)).apply();
    }

    static void clear(Context context) {
        SessionManager.prefs(context).edit().remove(KEY_FAVORITES).apply();
    }
}
