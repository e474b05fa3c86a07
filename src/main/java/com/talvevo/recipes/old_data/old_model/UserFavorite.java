package com.talvevo.recipes.old_data.old_model;

/**
 * One entry of Favorites/&lt;uid&gt;: name holds the entry's key, note the recipe id.
 */
public class UserFavorite {

    public String name;
    public String userId;
    public String note;

    public UserFavorite(String key, String userId, String recipeId) {
        this.name = key;
        this.userId = userId;
        this.note = recipeId;
    }
}
