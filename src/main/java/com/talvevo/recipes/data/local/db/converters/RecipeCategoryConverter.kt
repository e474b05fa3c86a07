/*
 * Turns the stored categories text into a list of RecipeCategory when Room reads a row: the string
 * is split on commas and each piece is parsed as a zero-based index into RecipeCategory.values().
 */
package com.talvevo.recipes.data.local.db.converters

import android.arch.persistence.room.TypeConverter
import com.talvevo.recipes.data.model.RecipeCategory

class RecipeCategoryConverter {
    companion object {

        // Categories are stored as comma-separated ordinals
        @TypeConverter
        @JvmStatic
        fun toCategories(categoryString: String) : ArrayList<RecipeCategory> {
            // An empty column gives an empty list without any parsing.
            if(categoryString.isEmpty()) {
                return ArrayList(0)
            }
            if (categoryString.contains(",")) {
                return parseCategories(categoryString)
            }

            // A single ordinal with no comma, such as "3", gives a one-element list holding
            // values()[3].
            return arrayListOf(parseCategory(categoryString))
        }

        private fun parseCategories(s: String): ArrayList<RecipeCategory> {
            val list = ArrayList<RecipeCategory>()

            // Trailing empty pieces are dropped, so "1,2," parses the same as "1,2".
            val splittedString = s.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for(string in splittedString) {
                val category = parseCategory(string)
                list.add(category)
            }
            return list
        }

        private fun parseCategory(s: String): RecipeCategory {
            // Non-numeric text throws NumberFormatException, and a number outside the enum's range
            // throws ArrayIndexOutOfBoundsException; either makes the row read fail.
            val raw = s.toInt()
            return RecipeCategory.values()[(raw)]
        }
    }
}
