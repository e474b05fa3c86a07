/*
 * Converts a Season list to and from a comma-separated text column for Room, storing each season
 * as its ordinal plus one. toSeasonString writes exactly the form toSeasons parses, so a list
 * survives a round trip, with the empty list stored as an empty string.
 */
package com.talvevo.recipes.data.local.db.converters

import android.arch.persistence.room.TypeConverter
import com.talvevo.recipes.data.model.Season

class SeasonConverter {
    companion object {

        // Seasons are stored as comma-separated one-based ordinals
        @TypeConverter
        @JvmStatic
        fun toSeasons(seasonString: String) : ArrayList<Season> {

            if(seasonString.isEmpty()) {
                return ArrayList()
            }
            if (seasonString.contains(",")) {
                return parseSeasons(seasonString)
            }

           // One value with no comma, such as "2", gives a one-element list.
           return arrayListOf(parseSeason(seasonString))
        }

        @TypeConverter
        @JvmStatic
        fun toSeasonString(seasons : ArrayList<Season>): String {
            val builder = StringBuilder()
            val listSize = seasons.size
            // Seasons at ordinals 0 and 2 are written as "1,3"; a comma follows every element
            // except the last, so there is never a trailing comma.
            seasons.forEachIndexed { index, season ->
                builder.append((season.ordinal+1).toString())
                if (index < listSize -1) builder.append(",")
            }

            return builder.toString()
        }


        private fun parseSeasons(s: String): ArrayList<Season> {
            val list = ArrayList<Season>()

            // Trailing empty pieces are dropped, so "1,3," reads the same as "1,3".
            val splittedString = s.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for(string in splittedString) {
                val season = parseSeason(string)
                list.add(season)
            }
            return list
        }

        private fun parseSeason(s: String): Season {
            val raw = s.toInt()
            // The minus one undoes the shift in toSeasonString; "0" or a number above the count of
            // seasons throws ArrayIndexOutOfBoundsException, and non-numeric text throws
            // NumberFormatException.
            return Season.values()[(raw - 1)]
        }
    }
}
