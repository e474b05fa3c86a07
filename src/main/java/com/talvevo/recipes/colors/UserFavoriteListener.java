/*
 * Request completion callback that stores the given favorite through SessionManager once the
 * request reports completion.
 */
package com.talvevo.recipes.colors;

import com.talvevo.recipes.RecipesApplication;
import com.talvevo.recipes.data.requests.Request;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.old_data.old_model.UserFavorite;

public final class UserFavoriteListener implements Request.CompletionCallback {
    final UserFavorite favorite;

    public UserFavoriteListener(UserFavorite favorite) {
        this.favorite = favorite;
    }

    @Override
    public void onComplete() {
        // The application instance serves as context because this callback holds no reference to
        // any screen.
        SessionManager.saveFavorite(RecipesApplication.getInstance(), favorite);
    }
}
