/*
 * Turns each repository call into a QueryRequest (table, ordering column, optional filter,
 * QueryLimit cap) and passes it to FirebaseClient with a list parser, so every Maybe emits the
 * parsed rows of one table.
 */
package com.talvevo.recipes.data.db

import com.talvevo.recipes.data.db.columns.FirebaseClient
import com.talvevo.recipes.data.db.columns.FirebaseColumn
import com.talvevo.recipes.data.db.columns.ParserSet
import com.talvevo.recipes.data.db.columns.QueryRequest
import com.talvevo.recipes.data.db.columns.TableName
import com.talvevo.recipes.data.factory.ListParser
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.RecipeStats

import io.reactivex.Maybe

class RecipeRepositoryImpl(private val client: FirebaseClient, private val parsers: ParserSet) : RecipeRepository {


    override fun fetchRecentRecipes(): Maybe<List<Recipe>> {
        // limitToLast on createdAt picks the 50 newest rows, and unpublished ones are then
        // dropped, so fewer may come back.
        val request = QueryRequest(TableName.RECIPES, FirebaseColumn.CREATED_AT, QueryLimit.RECENT.limit)
        return client.query(request = request, parser = parsers.createRecipeListParser())
    }

    override fun getRecipesByCategory(category: RecipeCategory): Maybe<List<Recipe>> {
        // Filters on the category's ordinal as text: the third constant matches "2". The enum
        // order must therefore match the stored values.
        val request = QueryRequest(TableName.RECIPES, FirebaseColumn.CATEGORIES, category.ordinal.toString(), QueryLimit.CATEGORY.limit)
        return client.query(request = request, parser = parsers.createRecipeListParser())
    }

    override fun fetchRecipeStats(): Maybe<List<RecipeStats>> {
        val request = QueryRequest(TableName.STATISTICS, FirebaseColumn.FAVORITES_COUNT, QueryLimit.POPULAR.limit)
        return client.query(request = request, parser = ListParser(parsers.recipeStatsParser))
    }

}
