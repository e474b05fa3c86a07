/*
 * Maps each table to the root child name that FirebaseClient queries.
 */
package com.talvevo.recipes.data.db.columns

enum class TableName(val tableName: String) {
    RECIPES("Recipes"),
    USERS_EXTRA("UsersExtras"),
    FAVORITES("Favorites"),
    STATISTICS("Statistics");
}
