/*
 * Builds one UserFavorite from a plain Map by reading the favorite-key, recipe-id and user-id
 * columns, and stores it in the public favorite field. The user id comes from the map, not from
 * the constructor argument, and getUserId returns null.
 */
package com.talvevo.recipes.old_network.parsers;

import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.TableName;
import com.talvevo.recipes.old_data.old_model.UserFavorite;

import java.util.Map;

public final class UserFavoriteParser implements ResultParser {

    private String userId;
    public UserFavorite favorite;

    public UserFavoriteParser(String userId) {
        this.userId = userId;
    }

    @Override
    public String getTableName() {
        return TableName.FAVORITES.getTableName();
    }

    @Override
    public void parse(Object result) {
        // The input must be a Map rather than a DataSnapshot, or ClassCastException is thrown, and
        // absent keys leave the matching fields null.
        Map map = (Map) result;
        String key = (String) map.get(FirebaseColumn.RECIPE_FAVORITE_KEY.getColumnName());
        String recipeId = (String) map.get(FirebaseColumn.RECIPE_ID.getColumnName());
        String userId = (String) map.get(FirebaseColumn.USER_ID.getColumnName());
        this.favorite = new UserFavorite(key, userId, recipeId);
    }

    @Override
    public int getLimit() {
        return 1;
    }

    @Override
    public String getUserId() {
        return null;
    }

}
