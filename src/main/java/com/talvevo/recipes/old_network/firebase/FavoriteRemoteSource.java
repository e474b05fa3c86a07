/*
 * Firebase-backed source for per-user favorites. getRecipes reads the node tableName/userId once
 * and parses it. addFavorite hands a read-modify-write of the favorites node to
 * FavoriteAddListener. removeFavorite deletes one child by its favorite key. Each call rebuilds
 * the shared reference field from the database root, so the path never depends on an earlier call;
 * the field is overwritten every time.
 */
package com.talvevo.recipes.old_network.firebase;

import android.os.Message;

import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.data.db.columns.TableName;
import com.talvevo.recipes.old_network.dispatch.ParseResultHandler;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

final class FavoriteRemoteSource implements RemoteSource {

    /**
     * Overwritten by each call; always rebuilt from getRoot(), so the paths never nest.
     */
    DatabaseReference reference;


    FavoriteRemoteSource(DatabaseReference reference) {
        this.reference = reference;
    }


    @Override
    public final void fetch(final ResultParser parser,
                                    final ParseResultHandler handler,
                                    String recipeId) {
    }


    @Override
    public final void getRecipes(final ResultParser parser,
                                 final ParseResultHandler handler) {

        // Message 1 is sent before the query starts.
        if (handler != null)
            handler.sendMessage(Message.obtain(handler, 1));

        String tableName = parser.getTableName();
        String userId = parser.getUserId();

        // Path is root/tableName/userId, with both parts taken from the parser.
        this.reference = reference.getRoot().child(tableName).child(userId);
        // A single-value listener fires once and is then removed by the library.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public final void onDataChange(DataSnapshot snapshot) {

                try {

                    parser.parse(snapshot);
                    if (handler != null)
                        handler.sendMessage(Message.obtain(handler, 2, parser));
                }
                catch (Exception ex) {

                    ex.printStackTrace();
                    // A parse failure sends message 3 with no payload, whereas onCancelled below
                    // includes the error text.
                    if (handler != null)
                        handler.sendMessage(Message.obtain(handler, 3));
                }
            }

            @Override
            public final void onCancelled(DatabaseError error) {

                if (handler != null)
                    handler.sendMessage(Message.obtain(handler, 3, error.getMessage()));
            }
        });
    }


    @Override
    public final void listFavorites(ParseResultHandler handler,
                                    FirebaseObject firebaseObject) {
    }


    @Override
    public final void addFavorite(final ResultParser parser,
                                  final ParseResultHandler handler,
                                  FirebaseObject firebaseObject) {

        // userId and recipeId come from the FirebaseObject data, not from the parser.
        Map<String, String> data = firebaseObject.data;
        String userId = data.get(FirebaseColumn.USER_ID.getColumnName());
        String recipeId = data.get(FirebaseColumn.RECIPE_ID.getColumnName());

        // Uses the fixed favorites table name, whereas getRecipes and removeFavorite take the
        // table name from the parser.
        String tableName = TableName.FAVORITES.getTableName();
        this.reference = reference.getRoot().child(tableName).child(userId);
        FavoriteAddListener addListener = new FavoriteAddListener(this,
                recipeId,
                parser,
                userId,
                handler) ;
        // A persistent listener, which FavoriteAddListener removes from inside its first
        // onDataChange.
        reference.addValueEventListener(addListener);
    }


    @Override
    public final void removeFavorite(final ResultParser parser,
                                     final ParseResultHandler handler,
                                     FirebaseObject firebaseObject) {

        Map<String,String> data = firebaseObject.data;
        String userId = data.get(FirebaseColumn.USER_ID.getColumnName());
        String favoriteKey = data.get(FirebaseColumn.RECIPE_FAVORITE_KEY.getColumnName());

        String tableName = parser.getTableName();
        // Path is root/tableName/userId/favoriteKey; removing it deletes only that single favorite
        // entry.
        reference = reference.getRoot().child(tableName).child(userId).child(favoriteKey);
        reference.removeValue(new DatabaseReference.CompletionListener() {

            @Override
            public void onComplete(DatabaseError error,
                                   DatabaseReference ref) {

                if (handler != null) {

                    // On error, message 3 carries the DatabaseError object itself rather than its
                    // message string; on success, message 2 carries the parser.
                    Message message = (error != null)
                            ? Message.obtain(handler, 3, error)
                            : Message.obtain(handler, 2, parser);
                    handler.sendMessage(message);
                }
            }
        });
    }
}
