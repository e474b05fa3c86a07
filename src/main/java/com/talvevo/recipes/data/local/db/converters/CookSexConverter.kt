/*
 * Maps the stored cook-sex text column to Gender when Room reads a row.
 */
package com.talvevo.recipes.data.local.db.converters

import android.arch.persistence.room.TypeConverter
import com.talvevo.recipes.data.model.Gender

class CookSexConverter {
    companion object {

        /**
         * Matching is exact and case-sensitive: "m" and "f" map, while "M", empty or any other
         * text gives NOT_SPECIFIED.
         */
        @TypeConverter
        @JvmStatic
        fun toCookSex(cookSex: String) : Gender {
            return when(cookSex) {
                "m" -> Gender.MALE
                "f" -> Gender.FEMALE
                else -> Gender.NOT_SPECIFIED
            }
        }
    }
}
