/*
 * One-shot read-modify-write of a user's favorites node. On the first data event it copies every
 * existing child into a map and adds recipeId under a new push key. It then detaches itself and
 * writes the whole map back. The write's outcome goes to FavoriteAddSuccessListener or
 * FavoriteAddFailureListener, and both read this object's package-private fields.
 */
package com.talvevo.recipes.old_network.firebase;

import android.os.Message;

import com.talvevo.recipes.old_network.dispatch.ParseResultHandler;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

final class FavoriteAddListener implements ValueEventListener {

    final FavoriteRemoteSource source;
    final String recipeId;
    final ResultParser parser;
    final String userId;
    /**
     * May be null; every send is guarded by a null check, both here and in the two write
     * callbacks.
     */
    final ParseResultHandler handler;


    FavoriteAddListener(FavoriteRemoteSource source,
                        String recipeId,
                        ResultParser parser,
                        String userId,
                        ParseResultHandler handler) {

        this.source = source;
        this.recipeId = recipeId;
        this.userId = userId;
        this.parser = parser;
        this.handler = handler;
    }


    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {

        Map<String, String> favorites = new HashMap<String, String>();

        // An empty or missing node leaves the map empty, so the write stores only the new entry.
        if (dataSnapshot.hasChildren()) {

            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                String key = snapshot.getKey();
                String value = snapshot.getValue(String.class);
                favorites.put(key, value);
            }
        }

        // push().getKey() generates a unique key on the client without writing anything. That key
        // is passed on as the new favorite's id.
        String key = dataSnapshot.getRef().push().getKey();
        favorites.put(key, recipeId);
        // Must run before setValue, because the listener was added with addValueEventListener: the
        // write would fire onDataChange again and append another copy of the recipe.
        dataSnapshot.getRef().removeEventListener(this);

        dataSnapshot.getRef().setValue(favorites)
                .addOnSuccessListener(new FavoriteAddSuccessListener(this, key))
                .addOnFailureListener(new FavoriteAddFailureListener(this));
    }


    @Override
    public final void onCancelled(DatabaseError databaseError) {

        if (handler != null)
            handler.sendMessage(Message.obtain(handler, 3, databaseError.getMessage()));
    }
}
