package com.talvevo.recipes.data.factory

import com.talvevo.recipes.data.db.columns.FirebaseColumn
import com.talvevo.recipes.data.model.RecipeStats

class RecipeStatsParser : ItemParser<RecipeStats> {
    override fun parse(id: String, map: Map<*, *>): RecipeStats? {
        val countFavorites = map[FirebaseColumn.FAVORITES_COUNT.columnName]
        // favCount must be stored as a Long. A missing value or any other number type yields
        // null.
        return RecipeStats(id, countFavorites as? Long ?: return null)
    }
}
