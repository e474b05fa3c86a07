package com.talvevo.recipes.data.local.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.talvevo.recipes.data.model.RecipeStats
import io.reactivex.Flowable

@Dao
interface RecipeStatsDao {

    @Query("SELECT * FROM stats ORDER BY fav_count DESC LIMIT 50")
    fun getAllStats() : Flowable<List<RecipeStats>>

    /**
     * REPLACE overwrites the stats of a recipe already stored, so a refresh brings new counts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStats(stats: List<RecipeStats>)
}
