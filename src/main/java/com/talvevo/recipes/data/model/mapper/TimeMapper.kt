/*
 * Splits a recipe time string into preparation and cooking parts, with #tp marking preparation and
 * #tc marking cooking. Text with only one marker, or none, fills that single field; an empty or
 * marker-free string becomes the cooking time. When both markers are present, the one that comes
 * first decides which marker the string is split on.
 */
package com.talvevo.recipes.data.model.mapper

import com.talvevo.recipes.data.model.Time

class TimeMapper {
    companion object {
        fun parseTime(recipeTime: String): Time {
            // #tc => time cooking. #tp => time preparing
            if (!recipeTime.contains("#tp")) {
                return Time(cookingTime = stripNewlines(recipeTime.replace("#tc", "")))
            } else if (!recipeTime.contains("#tc")) {
                return Time(preparationTime = stripNewlines(recipeTime.replace("#tp", "")))
            } else if (recipeTime.trimStart().startsWith("#tp")) {
                Time().apply {
                    recipeTime.split("#tc").forEach {
                        if (it.contains("#tp")) {
                            preparationTime = stripNewlines(it.replace("#tp", ""))
                        } else {
                            cookingTime = stripNewlines(it)
                        }
                    }
                }.also { return it }
            } else {
                return parseTimeReversed(recipeTime)
            }
        }

        private fun parseTimeReversed(recipeTime: String): Time {
            Time().apply {
                recipeTime.split("#tp").forEach {
                    if (it.contains("#tc")) {
                        cookingTime = stripNewlines(it.replace("#tc", ""))

                    } else {
                        preparationTime = stripNewlines(it)
                    }
                }
            }.also { return it }
        }

        private fun stripNewlines(text: String): String = text.replace("\n", "").trim()
    }
}
