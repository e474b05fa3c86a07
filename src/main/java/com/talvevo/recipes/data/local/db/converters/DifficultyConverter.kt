/*
 * Maps a stored integer column to Difficulty when Room reads a row.
 */
package com.talvevo.recipes.data.local.db.converters

import android.arch.persistence.room.TypeConverter
import com.talvevo.recipes.data.model.Difficulty

class DifficultyConverter {
    companion object {

        @TypeConverter
        @JvmStatic
        fun toDifficulty(value: Int): Difficulty {
            // Only 1, 2 and 3 are recognised; any other value, such as 0 or 4, reads as MEDIUM,
            // the same as 2.
            return when(value) {
                1 -> Difficulty.EASY
                2 -> Difficulty.MEDIUM
                3 -> Difficulty.HARD
                else -> Difficulty.MEDIUM
            }
        }
    }
}
