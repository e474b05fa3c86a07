/*
 * Reads a single entry by id from the parser's table and writes a user-extras record, reporting
 * both through the same numbered handler messages. fetch sends message 1, reads <table>/<recipeId>
 * once, and sends 2 with the parser after a successful parse or 3 on a parse error or
 * cancellation. listFavorites gathers nine user-extras fields from the object's data and writes
 * them as one map to users_extra/<id>, sending 2 or 3 from the write's task listeners. Each call
 * reassigns the reference field to a table node built from getRoot().
 */
package com.talvevo.recipes.old_network.firebase;

import android.os.Message;

import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.data.db.columns.TableName;
import com.talvevo.recipes.old_network.dispatch.ParseResultHandler;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes user extras to the Firebase remote database and reads single entries by id,
 * reporting success or failure to the handler.
 */
final class UserExtrasWriter implements RemoteSource {

    /**
     * Reassigned to a table node by fetch and listFavorites; both start from getRoot(), so the
     * earlier value only serves as a way back to the database root.
     */
    private DatabaseReference reference;

    UserExtrasWriter(DatabaseReference ref) {
        this.reference = ref;
    }

    @Override
    public final void getRecipes(final ResultParser parser, final ParseResultHandler handler) {
    }

    @Override
    public final void fetch(final ResultParser parser, final ParseResultHandler handler,
                                    String recipeId) {

        // Message 1 is sent before the read starts, and only when a handler is given.
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 1));
        }

        String table = parser.getTableName();
        // Moves the shared field to the parser's table node; the id is appended only for this
        // read.
        reference = reference.getRoot().child(table);

        reference.child(recipeId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Exceptions from the parser become message 3 with no payload, so parse failures
                // and read failures look the same to the receiver.
                try {
                    parser.parse(snapshot);
                    if (handler != null) {
                        handler.sendMessage(Message.obtain(handler,
                                2, parser));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        handler.sendMessage(Message.obtain(handler, 3));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The database error's text is not forwarded, unlike FavoriteUpdater.getRecipes,
                // which attaches the message.
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, 3));
                }
            }
        });
    }

    @Override
    public final void addFavorite(final ResultParser parser, final ParseResultHandler handler,
                                  final FirebaseObject object) {
    }

    @Override
    public final void listFavorites(final ParseResultHandler handler, FirebaseObject object) {

        // A field missing from the object's data reads as null and is still put in the map below.
        Map<String, String> firebaseObject = object.data;
        final String description = firebaseObject.get(FirebaseColumn.USER_EXTRAS_DESCRIPTION.getColumnName());
        final String gender = firebaseObject.get(FirebaseColumn.USER_EXTRAS_GENDER.getColumnName());
        final String profileColor = firebaseObject.get(FirebaseColumn.USER_EXTRAS_PROFILE_COLOR.getColumnName());
        final String locationString = firebaseObject.get(FirebaseColumn.USER_EXTRAS_LOCATION_STRING.getColumnName());
        final String location = firebaseObject.get(FirebaseColumn.USER_EXTRAS_LOCATION.getColumnName());
        final String locationAddress = firebaseObject.get(FirebaseColumn.USER_EXTRAS_LOCATION_ADDRESS.getColumnName());
        final String occupation = firebaseObject.get(FirebaseColumn.USER_EXTRAS_OCCUPATION.getColumnName());
        final String birthday = firebaseObject.get(FirebaseColumn.USER_EXTRAS_BIRTHDAY.getColumnName());
        final String website = firebaseObject.get(FirebaseColumn.USER_EXTRAS_WEBSITE.getColumnName());

        // setValue replaces the whole node, so children not in this map, and fields whose value is
        // null, are absent after the write.
        Map<String, String> updateObj = new HashMap<>();
        updateObj.put(FirebaseColumn.USER_EXTRAS_DESCRIPTION.getColumnName(), description);
        updateObj.put(FirebaseColumn.USER_EXTRAS_PROFILE_COLOR.getColumnName(), profileColor);
        updateObj.put(FirebaseColumn.USER_EXTRAS_GENDER.getColumnName(), gender);
        updateObj.put(FirebaseColumn.USER_EXTRAS_LOCATION_STRING.getColumnName(), locationString);
        updateObj.put(FirebaseColumn.USER_EXTRAS_LOCATION.getColumnName(), location);
        updateObj.put(FirebaseColumn.USER_EXTRAS_LOCATION_ADDRESS.getColumnName(), locationAddress);
        updateObj.put(FirebaseColumn.USER_EXTRAS_OCCUPATION.getColumnName(), occupation);
        updateObj.put(FirebaseColumn.USER_EXTRAS_BIRTHDAY.getColumnName(), birthday);
        updateObj.put(FirebaseColumn.USER_EXTRAS_WEBSITE.getColumnName(), website);

        String table = TableName.USERS_EXTRA.getTableName();
        // The record's key is its own USER_EXTRAS_ID entry in the data map, not a push key.
        String ref = firebaseObject.get(FirebaseColumn.USER_EXTRAS_ID.getColumnName());

        reference = reference.getRoot().child(table);
        // setValue returns a Task: success sends message 2 with no payload, and failure sends 3,
        // with the exception itself dropped.
        reference.child(ref).setValue(updateObj)
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        if (handler != null) {
                            handler.sendMessage(Message.obtain(handler,
                                    2));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (handler != null) {
                            handler.sendMessage(Message.obtain(handler, 3));
                        }
                    }
                });
    }

    @Override
    public final void removeFavorite(final ResultParser parser, final ParseResultHandler handler,
                                     final FirebaseObject object) {
    }
}
