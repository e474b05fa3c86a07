/*
 * Declares the Room database over three entity tables and hands out one DAO per table. The four
 * converter classes are registered at database level, so they apply to every entity and DAO. Room
 * supplies the DAO implementations; callers build the database once and fetch DAOs from it.
 */
package com.talvevo.recipes.data.local.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import com.talvevo.recipes.data.local.db.converters.CookSexConverter
import com.talvevo.recipes.data.local.db.converters.DifficultyConverter
import com.talvevo.recipes.data.local.db.converters.RecipeCategoryConverter
import com.talvevo.recipes.data.local.db.converters.SeasonConverter
import com.talvevo.recipes.data.local.db.dao.RecipeDao
import com.talvevo.recipes.data.local.db.dao.RecipeStatsDao
import com.talvevo.recipes.data.local.db.dao.SearchHistoryDao
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeStats
import com.talvevo.recipes.feature.search.model.SearchRecipeQuery

/**
 * Any schema change to these entities needs a higher version, because Room refuses to open a
 * database whose schema differs under the same version.
 */
@Database(entities = [
    Recipe::class,
    SearchRecipeQuery::class,
    RecipeStats::class
], version = 1)
@TypeConverters(
    RecipeCategoryConverter::class,
    SeasonConverter::class,
    DifficultyConverter::class,
    CookSexConverter::class
)
abstract class AppLocalDataSource : RoomDatabase() {

    abstract fun getRecipeDao() : RecipeDao
    abstract fun getSearchHistoryDao() : SearchHistoryDao
    abstract fun getRecipeStatsDao() : RecipeStatsDao


    companion object
}
