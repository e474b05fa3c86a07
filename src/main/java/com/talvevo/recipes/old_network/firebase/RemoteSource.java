/*
 * Common contract for the Firebase-backed data sources in this package. RemoteRepository holds one
 * implementation per concern and calls every source only through these methods. The
 * implementations shown leave the operations they do not serve as empty bodies.
 */
package com.talvevo.recipes.old_network.firebase;

import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.old_network.dispatch.ParseResultHandler;
import com.talvevo.recipes.old_network.parsers.ResultParser;

/**
 * Handlers are sent message 1 when a request starts, 2 with the parser on
 * success and 3 on error.
 */
public interface RemoteSource {

    /**
     * The parser supplies the table name and query values, receives the parsed snapshot, and is
     * handed back to the handler.
     */
    void getRecipes(final ResultParser parser,
                    final ParseResultHandler handler);

    /**
     * recipeId is the key of the single record to load.
     */
    void fetch(final ResultParser parser,
                       final ParseResultHandler handler,
                       String recipeId);

    void listFavorites(final ParseResultHandler handler,
                       FirebaseObject firebaseObject);

    void addFavorite(final ResultParser parser,
                     final ParseResultHandler handler,
                     FirebaseObject firebaseObject);

    void removeFavorite(final ResultParser parser,
                        final ParseResultHandler handler,
                        FirebaseObject firebaseObject);
}
