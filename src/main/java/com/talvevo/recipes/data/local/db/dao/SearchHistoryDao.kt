/*
 * Stores, lists and deletes saved search queries through Room, one row per SearchRecipeQuery.
 */
package com.talvevo.recipes.data.local.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.talvevo.recipes.feature.search.model.SearchRecipeQuery
import io.reactivex.Single

@Dao
interface SearchHistoryDao {

    /**
     * With no ORDER BY, SQLite decides which 100 rows come back and in what order.
     */
    @Query("SELECT * FROM search_recipe_queries LIMIT 100")
    fun getSearches() : Single<List<SearchRecipeQuery>>

    /**
     * Saving a query whose primary key already exists overwrites that row, so repeats add no new
     * rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearch(query: SearchRecipeQuery)

    /**
     * Room deletes the row matching the query's primary key; if none matches, nothing is deleted.
     */
    @Delete
    fun deleteSearch(query : SearchRecipeQuery)
}
