/*
 * Declares Room queries over the recipes table. Methods returning Flowable re-emit whenever the
 * table changes, so observers see rows added by insertRecipes; methods returning Single read once
 * and complete.
 */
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

    /**
     * The 50 newest recipes by created_at, re-emitted on every table change.
     */
    @Query("SELECT * FROM recipes ORDER BY created_at DESC LIMIT 50")
    fun getRecipes() : Flowable<List<Recipe>>

    /**
     * The Int is matched as text anywhere in the comma-separated ordinals of categories.
     */
    @Query("SELECT * FROM recipes WHERE categories LIKE '%' || :category || '%' ORDER BY created_at DESC")
    fun getRecipesByCategory(category: Int) : Flowable<List<Recipe>>

    /**
     * Runs a caller-built query once; its result columns must match Recipe's fields for Room to
     * map the rows.
     */
    @RawQuery
    fun getRecipesByQuery(query: SupportSQLiteQuery) : Single<List<Recipe>>


    /**
     * Room expands the ids list into one bound placeholder per element; ids with no stored row are
     * simply absent, and the result has no set order.
     */
    @Query("SELECT * from recipes WHERE id in( :ids)")
    fun getRecipesByIds(ids: List<String>) : Single<List<Recipe>>

    /**
     * The users' recipes: those with a sender nickname, newest first.
     */
    @Query("SELECT * FROM recipes WHERE sender_nickname IS NOT NULL AND sender_nickname <> '' ORDER BY created_at DESC LIMIT 50")
    fun getFavoriteRecipes() : Flowable<List<Recipe>>

    /**
     * Returns every matching recipe with no limit, shuffled anew on each call.
     */
    @Query("SELECT * FROM recipes WHERE categories LIKE '%' || :cookbook || '%' ORDER BY RANDOM()")
    fun getRecipesByCookbook(cookbook: Int) : Single<List<Recipe>>

    /**
     * A recipe whose primary key already exists replaces the stored row instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecipes(recipes : List<Recipe>)

    /**
     * The image of a random recipe of the category.
     */
    @Query("SELECT image_url FROM recipes WHERE categories LIKE '%' || :id || '%' ORDER BY RANDOM() LIMIT 1")
    fun getRecipeName(id: Int) : Single<String>
}
