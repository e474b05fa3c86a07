package com.talvevo.recipes.data.local.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.talvevo.recipes.data.model.RecipeStats
import io.reactivex.Flowable

@Dao
interface RecipeStatsDao {

    @Query("SELECT * FROM recipe_stats")
    fun getAllStats() : Flowable<List<RecipeStats>>

    /**
     * IGNORE keeps existing stats on a key conflict, so a re-insert never resets them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertStats(stats: List<RecipeStats>)
}
