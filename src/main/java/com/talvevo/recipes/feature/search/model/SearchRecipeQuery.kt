/*
 * Room entity for search_recipe_queries, with the recipe name as primary key, so each name appears
 * once.
 */
package com.talvevo.recipes.feature.search.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "search_recipe_queries")
data class SearchRecipeQuery(
        @PrimaryKey val recipeName: String) {

    companion object
}
