/*
 * Lazily created singleton that builds each RemoteSource from the default Firebase database root.
 * Each public method pairs a request with a freshly created parser and forwards it to the matching
 * source. Callers receive results only through the ParseResultHandler messages described on
 * RemoteSource.
 */
package com.talvevo.recipes.old_network.firebase;

import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.old_network.dispatch.ParseResultHandler;
import com.talvevo.recipes.old_network.parsers.RecipeListParser;
import com.talvevo.recipes.old_network.parsers.UserExtrasParser;
import com.talvevo.recipes.old_network.parsers.UserFavoriteParser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class RemoteRepository {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RemoteRepository instance;
    public final RemoteSource recipeApi;
    private final RemoteSource favoritesListSource;
    public final RemoteSource favoriteSource;
    public final RemoteSource categorySource;


    private RemoteRepository() {

        // Every source starts from this same root reference; the sources shown here re-root their
        // own copy on each call.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        recipeApi = new RecipeRemoteSource(reference);
        favoritesListSource = new UserExtrasWriter(reference);
        favoriteSource = new FavoriteRemoteSource(reference);
        categorySource = new FavoriteUpdater(reference);
    }


    public static RemoteRepository getInstance() {

        if (instance == null)
            instance = new RemoteRepository();
        return instance;
    }


    public final void getRecipes(ParseResultHandler handler) {

        // A new parser per call means each request fills its own instance, and that instance is
        // what the handler receives with message 2.
        recipeApi.getRecipes(new RecipeListParser(), handler);
    }


    /**
     * recipeId is passed through unchanged as fetch's record key.
     */
    public final void loadUserExtras(ParseResultHandler handler,
                                    String recipeId) {

        // Routes through favoritesListSource with a UserExtrasParser, not through recipeApi.
        favoritesListSource.fetch(new UserExtrasParser(), handler, recipeId);
    }


    public final void listFavorites(ParseResultHandler handler,
                                    FirebaseObject firebaseObject) {

        favoritesListSource.listFavorites(handler, firebaseObject);
    }


    /**
     * recipeId only configures the parser. The user id and recipe id actually written are read
     * from firebaseObject's data.
     */
    public final void addFavorite(ParseResultHandler handler,
                                  String recipeId,
                                  FirebaseObject firebaseObject) {

        UserFavoriteParser parser = new UserFavoriteParser(recipeId);
        favoriteSource.addFavorite(parser, handler, firebaseObject);
    }


    /**
     * The parser's table name and the user id and favorite key in firebaseObject together select
     * the single child that gets removed.
     */
    public final void removeFavorite(ParseResultHandler handler,
                                     String recipeId,
                                     FirebaseObject firebaseObject) {

        UserFavoriteParser parser = new UserFavoriteParser(recipeId);
        favoriteSource.removeFavorite(parser, handler, firebaseObject);
    }
}
