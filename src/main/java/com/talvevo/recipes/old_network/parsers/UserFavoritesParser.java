/*
 * Turns a DataSnapshot whose children map favorite keys to recipe ids into UserFavorite objects
 * for the user given at construction, which getUserId also reports. The limit comes from
 * QueryLimit.FAVORITE.
 */
package com.talvevo.recipes.old_network.parsers;

import com.talvevo.recipes.data.db.QueryLimit;
import com.talvevo.recipes.data.db.columns.TableName;
import com.talvevo.recipes.old_data.old_model.UserFavorite;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserFavoritesParser implements ResultParser {

    public List<UserFavorite> favorites;
    private String userId;

    public UserFavoritesParser(String userId) {
        this.userId = userId;
    }

    @Override
    public String getTableName() {
        return TableName.FAVORITES.getTableName();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public int getLimit() {
        return QueryLimit.FAVORITE.getLimit();
    }

    @Override
    public void parse(Object result) throws Exception {
        // Non-snapshot input returns here, leaving favorites at its previous value or null.
        if (!(result instanceof DataSnapshot)) {
            return;
        }
        DataSnapshot dataSnapshot = (DataSnapshot) result;
        favorites = new ArrayList<>();

        long count = dataSnapshot.getChildrenCount();
        Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
        for (int i = 0; i < count; i++) {
            DataSnapshot snapshot = iterator.next();
            // The child's key becomes the favorite key, and its value, read as a String, becomes
            // the recipe id. For example, child "k1" holding "r9" gives UserFavorite("k1", userId,
            // "r9").
            UserFavorite favorite = new UserFavorite(snapshot.getKey(), userId, snapshot.getValue(String.class));
            favorites.add(favorite);
        }
    }

}
