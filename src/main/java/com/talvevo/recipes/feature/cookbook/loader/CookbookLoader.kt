/*
 * Reads the recipes of one category through the local database's recipe DAO, keeps only the first
 * emission of that stream, and maps it to a CookbookViewModel holding a short preview plus the
 * full count: 10 recipes give the first 3 and a count of 10, while 2 recipes are kept whole with a
 * count of 2. The DAO receives the enum ordinal, so the position of each RecipeCategory constant
 * is part of the query.
 */
package com.talvevo.recipes.feature.cookbook.loader

import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.feature.cookbook.viewmodel.CookbookViewModel

import io.reactivex.Maybe
import io.reactivex.functions.Function
import io.reactivex.functions.Function8

class CookbookLoader(private val localDataSource: AppLocalDataSource) {

    /**
     * Gathers eight view models into one list whose order is fixed by the parameter order, from
     * appetizers first to pizza last.
     */
    class CookbookCombiner : Function8<CookbookViewModel, CookbookViewModel, CookbookViewModel, CookbookViewModel,
            CookbookViewModel, CookbookViewModel, CookbookViewModel, CookbookViewModel, List<CookbookViewModel>> {

        override fun apply(
            appetizers: CookbookViewModel,
            firstCourses: CookbookViewModel,
            mainCourses: CookbookViewModel,
            sideDishes: CookbookViewModel,
            desserts: CookbookViewModel,
            vegetarian: CookbookViewModel,
            cheap: CookbookViewModel,
            pizza: CookbookViewModel
        ): List<CookbookViewModel> {
            // The list has exactly eight entries, one per argument, and keeps duplicates if the
            // same model is passed twice.
            return arrayOf(
                appetizers,
                firstCourses,
                mainCourses,
                sideDishes,
                desserts,
                vegetarian,
                cheap,
                pizza
            ).toList()
        }

    }


    // Keeps at most three recipes as a preview, together with the total count of the category.
    fun loadCookbook(category: RecipeCategory): Maybe<CookbookViewModel> = localDataSource.getRecipeDao()
        .getRecipesByCategory(category.ordinal)
        .firstElement()
        .map(Function { recipes: List<Recipe> ->
            CookbookViewModel(category, if (recipes.size >= 4) recipes.subList(0, 3) else recipes, recipes.size)
        })

}
