package com.talvevo.recipes.data.local.db.dao

import android.arch.persistence.db.SupportSQLiteQuery
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.RawQuery
import com.talvevo.recipes.data.model.Recipe
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RecipeDao {

    @Query("SELECT * FROM recipes")
    fun getRecipes() : Flowable<List<Recipe>>

    /**
     * The Int is bound as the LIKE pattern without added wildcards.
     */
    @Query("SELECT * FROM recipes WHERE categoryIds LIKE :category")
    fun getRecipesByCategory(category: Int) : Flowable<List<Recipe>>

    @RawQuery
    fun getRecipesByQuery(query: SupportSQLiteQuery) : Single<List<Recipe>>


    /**
     * Room binds one parameter per list element.
     */
    @Query("SELECT * from recipes WHERE id in( :ids)")
    fun getRecipesByIds(ids: List<String>) : Single<List<Recipe>>

    /**
     * Backticks are needed because LIKE is an SQL keyword.
     */
    @Query("SELECT * FROM recipes WHERE `like` = 1")
    fun getFavoriteRecipes() : Flowable<List<Recipe>>

    @Query("SELECT * FROM recipes WHERE cookbooks LIKE :cookbook")
    fun getRecipesByCookbook(cookbook: Int) : Single<List<Recipe>>

    /**
     * REPLACE deletes a row with a conflicting key and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecipes(recipes : List<Recipe>)

    /**
     * With no matching row, the Single fails instead of emitting.
     */
    @Query("SELECT name FROM recipes WHERE id = :id")
    fun getRecipeName(id: Int) : Single<String>
}
