/*
 * Read-only Firebase source for recipes. getRecipes either filters the recipes table by category
 * or orders it by creation time with an optional limit. fetch looks up a single recipe by key.
 * Both queries use createListener, which parses the snapshot into the caller's parser and reports
 * to the handler. The favorites methods have empty bodies, and the reference field is rebuilt from
 * the root on each call.
 */
package com.talvevo.recipes.old_network.firebase;

import android.os.Message;
import android.text.TextUtils;

import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.old_network.dispatch.ParseResultHandler;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

final class RecipeRemoteSource implements RemoteSource {

    private DatabaseReference reference;


    RecipeRemoteSource(DatabaseReference reference) {

        this.reference = reference;
    }


    @Override
    public final void getRecipes(final ResultParser parser,
                                 final ParseResultHandler handler) {

        if (handler != null)
            handler.sendMessage(Message.obtain(handler, 1));

        String tableName = parser.getTableName();
        int maxResults = parser.getLimit();
        // The parser's getUserId value is used here as the category filter.
        String category = parser.getUserId();

        this.reference = reference.getRoot().child(tableName);

        // A non-empty category selects an exact match on the categories child; maxResults is not
        // applied on this path. The return keeps the created-at query from also running.
        if ( ! TextUtils.isEmpty(category)) {

            reference.orderByChild(FirebaseColumn.CATEGORIES.getColumnName())
                    .equalTo(category)
                    .addListenerForSingleValueEvent(createListener(parser, handler));
            return;
        }

        Query recipes = reference.orderByChild(FirebaseColumn.CREATED_AT.getColumnName());
        // limitToLast keeps the newest entries by created-at order; with 20, the 20 most recent
        // recipes are returned. A value of 0 or less means no limit.
        recipes = (maxResults > 0) ? recipes.limitToLast(maxResults) : recipes;
        recipes.addListenerForSingleValueEvent(createListener(parser, handler));
    }


    @Override
    public final void listFavorites(final ParseResultHandler handler,
                                    FirebaseObject firebaseObject) {
    }


    @Override
    public final void fetch(final ResultParser parser,
                                    final ParseResultHandler handler,
                                    String recipeId) {

        if (handler != null)
            handler.sendMessage(Message.obtain(handler, 1));

        String tableName = parser.getTableName();

        this.reference = reference.getRoot().child(tableName);
        // Matches at most the one child whose key equals recipeId. If there is none, the snapshot
        // is empty and is still passed to parse.
        reference.orderByKey().equalTo(recipeId)
                .addListenerForSingleValueEvent(createListener(parser, handler));
    }


    /**
     * Builds the one-shot listener shared by getRecipes and fetch. Success sends message 2 with
     * the parser; a parse exception or a cancelled query sends message 3 with no payload.
     */
    private ValueEventListener createListener(final ResultParser parser,
                                              final ParseResultHandler handler) {

        return new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                try {

                    parser.parse(snapshot);
                    if (handler != null)
                        handler.sendMessage(Message.obtain(handler, 2, parser));
                }
                catch (Exception ex) {

                    ex.printStackTrace();
                    if (handler != null)
                        handler.sendMessage(Message.obtain(handler, 3));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

                if (handler != null)
                    handler.sendMessage(Message.obtain(handler, 3));
            }
        };
    }


    @Override
    public final void addFavorite(final ResultParser parser,
                                  final ParseResultHandler handler,
                                  FirebaseObject firebaseObject) {
    }


    @Override
    public final void removeFavorite(final ResultParser parser,
                                     final ParseResultHandler handler,
                                     FirebaseObject firebaseObject) {
    }
}
