/*
 * Bundles the item parsers for repository queries. Each createRecipeListParser call wraps the
 * shared RecipeParser in a new ListParser, while the stats parser is exposed for wrapping
 * directly.
 */
package com.talvevo.recipes.data.db.columns

import com.talvevo.recipes.data.factory.ListParser
import com.talvevo.recipes.data.factory.RecipeParser
import com.talvevo.recipes.data.factory.RecipeStatsParser
import com.talvevo.recipes.data.factory.SnapshotParser
import com.talvevo.recipes.data.model.Recipe

class ParserSet(private val recipeParser: RecipeParser, val recipeStatsParser: RecipeStatsParser) {
    fun createRecipeListParser(): SnapshotParser<List<Recipe>> = ListParser(recipeParser)
}
