package com.talvevo.recipes.colors;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.RecipesApplication;
import com.talvevo.recipes.data.requests.Request;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_data.old_model.UserFavorite;
import com.talvevo.recipes.old_network.dispatch.DelegatingParseHandler;
import com.talvevo.recipes.old_network.dispatch.EmptyParseListener;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.talvevo.recipes.old_network.parsers.UserFavoriteParser;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;
import com.talvevo.recipes.old_utils.ViewUtils;

public final class FavoriteHelper {

    /**
     * Changes favorite state of a {@code FloatingActionButton} based on whether or not this user
     * has added it as a favorite
     * @param buttonFavorite the button to update
     * @param recipeId id of the recipe to check
     */
    public final void updateFavoriteState(@Nullable final FloatingActionButton buttonFavorite, @NonNull final String recipeId) {
        if (buttonFavorite == null) return;

        if (!SessionManager.isLoggedIn()) {
            /* user is not logged in */
            setFavoriteSelected(buttonFavorite, false);

        } else {
            final String recipeFavId = SessionManager.getFavoriteId(buttonFavorite.getContext(), recipeId);
            // a stored fav id marks the current recipe as favorite
            setFavoriteSelected(buttonFavorite, !TextUtils.isEmpty(recipeFavId));

            final String profileId = SessionManager.getUserId();

            final DelegatingParseHandler callback
                    = new DelegatingParseHandler(new EmptyParseListener() {
                @Override
                public void onResult(@NonNull final ResultParser result) {
                    final UserFavorite favorite = ((UserFavoriteParser) result).favorite;
                    final RecipesApplication application = RecipesApplication.getInstance();

                    if (favorite == null) {
                        SessionManager.removeFavorite(application, recipeId);
                        /* if we do not have a fav-> set button not selected */
                        setFavoriteSelected(buttonFavorite, false);

                    } else {
                        SessionManager.saveFavorite(application, favorite);
                        /* set button selected */
                        setFavoriteSelected(buttonFavorite, true);
                    }
                }
            });


            RemoteRepository.getInstance().favoriteSource
                    .fetch(new UserFavoriteParser(profileId), callback, recipeId);

        }
    }


    // Static methods


    /**
     * Set visual state of the button in one place, so state changes are handled in one spot
     * @param favorite FloatingActionButton that we want to change colour
     * @param checked favorite checked? (selected?)
     */
    public static void setFavoriteSelected(@Nullable final FloatingActionButton favorite, final boolean checked) {
        if (favorite == null) return;

        final Context context = favorite.getContext();

        final boolean isSelected = favorite.isSelected();
        /* if user has this recipe saved take the button to the color accent colour */
        @ColorInt final int ACCENT = ContextCompat.getColor(context, R.color.color_accent);
        /* and if user has not got this in their saved items, take it to grey */
        @ColorInt final int GREY = ContextCompat.getColor(context, R.color.medium_grey);

        /* selection state is unchanged, so only apply the colour */
        if (isSelected == checked) {
            final int colorToSend = checked ? ACCENT : GREY;
            final Drawable fabDrawable = favorite.getBackground();
            fabDrawable.setColorFilter(colorToSend, PorterDuff.Mode.SRC_ATOP);

            return;
        }

        // animate from the previous state's colour to the new one
        favorite.setSelected(checked);
        ViewUtils.animateFabColor(favorite,
                checked ? GREY : ACCENT,
                checked ? ACCENT : GREY);

    }


    /**
     * Finds out whether the current {@code Recipe} is marked as a favorite or not
     * @param recipe the {@code Recipe} which we need to check for
     * @return true if {@code Recipe} is marked as a favorite, false otherwise
     */
    public static boolean isFavorite(@Nullable Recipe recipe) {
        final RecipesApplication recipesApplication = RecipesApplication.getInstance();

        /* the current request of the favorites operations */
        final Request request = recipesApplication
                .getFavoritesOperationsManager().current;

        // Check recipe and request for the recipe data
        // recipe ids should equate
        return (recipe != null && request != null)
                && TextUtils.equals((String) request.data.data.get(FirebaseColumn.RECIPE_ID.getColumnName()), recipe.id);
    }


    // Constructors

    public FavoriteHelper() {
        // Do nothing
    }


}
