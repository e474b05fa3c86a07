/*
 * Reads the most-favorited entries of a table and keeps a per-recipe favorites count and
 * favorited-by list under the statistics table. getRecipes runs one ordered, limited query, hands
 * the snapshot to the parser and reports progress through handler messages 1, 2 and 3.
 * listFavorites increments the count in a transaction and, only after that commits, appends the
 * user to the favorited-by map. removeFavorite reads the recipe node once, drops every
 * favorited-by entry for the user, lowers the count to match and writes both back together. The
 * shared reference field is overwritten with the recipe node by those two calls, but every path is
 * rebuilt from getRoot().
 */
package com.talvevo.recipes.old_network.firebase;

import android.os.Message;

import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.data.db.columns.TableName;
import com.talvevo.recipes.old_network.dispatch.ParseResultHandler;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class FavoriteUpdater implements RemoteSource {

    /**
     * Not final: listFavorites and removeFavorite replace it with the recipe node they touch, so
     * it points wherever the last such call left it; callers build each path from getRoot(), so
     * that leftover position never nests later paths.
     */
    DatabaseReference reference;

    FavoriteUpdater(DatabaseReference ref) {
        this.reference = ref;
    }

    @Override
    public final void getRecipes(final ResultParser parser, final ParseResultHandler handler) {

        // The handler is optional, and every message to it is guarded. Message 1 goes out before
        // the query is even attached.
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 1));
        }

        // Both the table and the size of the result come from the parser, so one updater serves
        // any table the parser names.
        String table = parser.getTableName();
        int limit = parser.getLimit();

        // get the recipes with the highest favorites count
        reference.getRoot()
                .child(table)
                .orderByChild(FirebaseColumn.FAVORITES_COUNT.getColumnName())
                .limitToLast(limit)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    // orderByChild sorts ascending and limitToLast keeps the tail, so with a limit
                    // of 10 the snapshot holds the 10 entries with the largest favorites counts.
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A parse exception is caught here and reported as message 3 with no
                        // object, while message 2 carries the parser itself so the receiver can
                        // read what was parsed.
                        try {
                            parser.parse(snapshot);
                            if (handler != null) {
                                handler.sendMessage(Message.obtain(handler,
                                        2, parser));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (handler != null) {
                                handler.sendMessage(Message.obtain(handler,
                                        3));
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Unlike a parse failure, a cancelled query sends message 3 with the
                        // database error's text attached.
                        String error = databaseError.getMessage();
                        if (handler != null) {
                            handler.sendMessage(Message.obtain(handler,
                                    3, error));
                        }
                    }
                });
    }

    @Override
    public final void fetch(ResultParser parser, ParseResultHandler handler,
                                    String recipeId) {
        // Not implemented
    }

    @Override
    public final void addFavorite(final ResultParser parser, final ParseResultHandler handler,
                                  final FirebaseObject object) {
    }

    @Override
    public final void listFavorites(final ParseResultHandler handler, FirebaseObject object) {

        // Both ids come from the object's data map under their column names.
        Map<String, String> firebaseObject = object.data;
        final String userId = firebaseObject.get(FirebaseColumn.USER_ID.getColumnName());
        String recipeId = firebaseObject.get(FirebaseColumn.RECIPE_ID.getColumnName());

        // statistics table contains favorites count
        String table = TableName.STATISTICS.getTableName();
        // The field now points at statistics/<recipeId>, and recipeRef captures it so the inner
        // callbacks keep using this node even if the field is reassigned later.
        reference = reference.getRoot().child(table).child(recipeId);
        final DatabaseReference recipeRef = reference;

        // addValueEventListener keeps firing on every change; removing itself on the first
        // delivery makes the increment below run once per call rather than on each later write,
        // including its own.
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // only handle the first change
                recipeRef.removeEventListener(this);

                // Firebase may call doTransaction more than once, starting from the locally cached
                // value and retrying with the server's, so it must only compute from data. An
                // empty node starts at 1; otherwise the stored count goes up by one, e.g. 4
                // becomes 5.
                recipeRef.runTransaction(new Transaction.Handler() {
                            @Override
                            public Transaction.Result doTransaction(MutableData data) {
                                String column = FirebaseColumn.FAVORITES_COUNT.getColumnName();
                                if (!data.hasChildren()) {
                                    data.child(column).setValue(1);
                                } else {
                                    long count = data.child(column).getValue(Long.class);
                                    data.child(column).setValue((count + 1));
                                }
                                return Transaction.success(data);
                            }

                            @Override
                            public void onComplete(DatabaseError error, boolean committed,
                                                   DataSnapshot result) {
                                // If the transaction aborted or failed, the favorited-by list is
                                // left untouched and nothing is reported, since this method never
                                // messages the handler.
                                if (!committed) {
                                    return;
                                }

                                // now update the list of users who favorite
                                final DatabaseReference favoritedByRef =
                                        recipeRef.child(FirebaseColumn.FAVORITED_BY.getColumnName());
                                // favoritedByRef points at the favorited_by child of the recipe,
                                // and the read below runs once.
                                favoritedByRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // Read-modify-write: existing key/user pairs are copied, a
                                        // new push key mapped to userId is added, and setValue
                                        // replaces the whole favorited_by child. Starting from
                                        // {k1: u1}, adding u2 yields {k1: u1, k2: u2}; a user
                                        // added twice gets two entries.
                                        Map<String, String> results = new HashMap<>();

                                        // push() only generates a unique key on the client here;
                                        // nothing is written under it directly.
                                        DatabaseReference favoritedBy = favoritedByRef.push();
                                        String ref = favoritedBy.getKey();

                                        if (dataSnapshot.hasChildren()) {
                                            for (DataSnapshot snapshot1 : dataSnapshot.getChildren()) {
                                                results.put(snapshot1.getKey(), snapshot1
                                                        .getValue(String.class));
                                            }
                                        }

                                        results.put(ref, userId);
                                        favoritedByRef.setValue(results);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                            }
                        });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // The listener is attached last, so the whole increment-then-append chain starts only once
        // Firebase delivers the node's first value.
        reference.addValueEventListener(listener);
    }

    @Override
    public final void removeFavorite(final ResultParser parser, final ParseResultHandler handler,
                                     final FirebaseObject object) {

        Map<String, String> firebaseObject = object.data;
        String recipeId = firebaseObject.get(FirebaseColumn.RECIPE_ID.getColumnName());
        final String userId = firebaseObject.get(FirebaseColumn.USER_ID.getColumnName());
        // The table comes from the parser here, not from TableName.STATISTICS as in listFavorites.
        String table = parser.getTableName();

        reference = reference.getRoot().child(table).child(recipeId);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Map<String, Object> updates = new HashMap<>(1);

                // The node is read as a raw map, and favorites_count is cast to long because
                // Firebase returns whole numbers as Long.
                Map map = (Map) snapshot.getValue();
                long count = (long) map.get(FirebaseColumn.FAVORITES_COUNT.getColumnName());

                // get the list of all users who have favorited and remove this userId
                HashMap<String, String> favoritedBy = (HashMap) map.get(FirebaseColumn
                        .FAVORITED_BY.getColumnName());
                // A recipe nobody has favorited has no favorited_by child, so an empty map stands
                // in and the loop below does nothing.
                if (favoritedBy == null) {
                    favoritedBy = new HashMap<>();
                }

                // Removing through the iterator allows deletion while iterating. Each match lowers
                // the count by one, floored at zero: count 3 with two matching entries gives 1,
                // and count 1 with two matches gives 0.
                Iterator iterator = favoritedBy.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry pair = (Map.Entry) iterator.next();
                    if (userId.equals(pair.getValue())) {
                        iterator.remove();
                        count = Math.max(0, (count - 1));
                    }
                }

                updates.put(FirebaseColumn.FAVORITES_COUNT.getColumnName(), count);
                updates.put(FirebaseColumn.FAVORITED_BY.getColumnName(), favoritedBy);

                // updateChildren writes both keys in one call and leaves the node's other children
                // as they are.
                snapshot.getRef().updateChildren(updates);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
