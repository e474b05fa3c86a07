/*
 * Converts one recipe row map into a Recipe, or null when the row must be dropped from a list.
 * Top-level fields are read directly, text fields come from a nested map chosen by locale, and
 * categories, seasons, sender gender and difficulty go through static converter methods. Numbers
 * are read through toString, so a stored Long and numeric text parse alike, and a required number
 * that fails to parse rejects the row.
 */
package com.talvevo.recipes.data.factory

import com.talvevo.recipes.common.usecase.LocaleChecker
import com.talvevo.recipes.data.db.columns.FirebaseColumn
import com.talvevo.recipes.data.db.columns.FirebaseColumn.*
import com.talvevo.recipes.data.local.db.converters.CookSexConverter
import com.talvevo.recipes.data.local.db.converters.DifficultyConverter
import com.talvevo.recipes.data.local.db.converters.RecipeCategoryConverter
import com.talvevo.recipes.data.local.db.converters.SeasonConverter
import com.talvevo.recipes.data.model.Gender
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.Season

class RecipeParser(private val difficultyConverter: DifficultyConverter,
                   private val cookGenderConverter: CookSexConverter,
                   private val categoryListConverter: RecipeCategoryConverter,
                   private val seasonsListConverter: SeasonConverter,
                   private val localeUseCase: LocaleChecker
) : ItemParser<Recipe> {

    override fun parse(id: String, map: Map<*, *>): Recipe? {
        return parseRecipe(id, map)
    }

    /**
     * Returns null only for unpublished rows or when difficulty, people, imageRatio or createdAt
     * fail to parse. Malformed nested data throws instead.
     */
    fun parseRecipe(id: String, map: Map<*, *>): Recipe? {
        // A missing key becomes the text "null", which does not parse, so the recipe is treated as
        // unpublished.
        val published = (map[RECIPE_PUBLISHED.columnName].toString()).toIntOrNull()
        // unpublished recipes are skipped
        if (published != 1) {
            return null
        }
        // The locale's nested map must be present. A missing or non-map value throws, failing the
        // whole list parse and not just this row.
        val languageSpecificMap: Map<*, *> = if (LocaleChecker.isItalianLocale) {
            map[FirebaseColumn.RECIPE_IT.columnName] as Map<*, *>
        } else {
            map[FirebaseColumn.RECIPE_EN.columnName] as Map<*, *>
        }

        val categories = parseCategories(map[CATEGORIES.columnName].toString())
        // Text fields are not checked, so a missing name, description, ingredients, portion, time,
        // zzz, image URL or sender gives the text "null" instead of rejecting the row.
        val name = languageSpecificMap[RECIPE_NAME.columnName].toString()
        val description = languageSpecificMap[RECIPE_DESCRIPTION.columnName].toString()
        val ingredients = languageSpecificMap[RECIPE_INGREDIENTS.columnName].toString()
        val portion = languageSpecificMap[RECIPE_PORTION.columnName].toString()
        // Numeric fields go through toString first, so a missing key yields "null" and the recipe
        // is skipped rather than falling back to a default.
        val difficulty = map[RECIPE_DIFFICULTY.columnName].toString().toIntOrNull() ?: return null
        val people = map[RECIPE_PEOPLE.columnName].toString().toIntOrNull() ?: return null
        val time = map[RECIPE_TIME.columnName].toString()
        val extraTime = languageSpecificMap[RECIPE_ZZZ.columnName].toString()
        val imageUrl = map[RECIPE_IMAGE_URL.columnName].toString()
        // A Long such as 2 becomes "2" and parses to 2.0, so whole and decimal ratios both work.
        val imageRatio = map[RECIPE_IMAGE_RATIO.columnName].toString().toDoubleOrNull() ?: return null
        val seasons = parseSeasons(map[RECIPE_SEASONS.columnName].toString())
        // A missing sender becomes "null", which takes the plain-name branch and yields the
        // nickname "null". Only an empty string reaches the empty branch.
        val sender = map[RECIPE_SENDER.columnName].toString()
        var senderInfo = Gender.NOT_SPECIFIED
        var senderName: String
        // sender is empty, "<gender>,<name>", a single-character gender code or a plain name
        if (sender.isEmpty()) {
            senderName = ""
        } else if (sender.contains(",")) {
            // Trailing empty pieces are dropped. "F,Anna" gives gender from "F" and the name
            // "Anna", and "F," leaves one element, so the name is empty.
            val strings = sender.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // For ",Anna" the first piece is empty, so the gender comes from converting an empty
            // code.
            val senderSex = strings[0]
            senderInfo = parseSender(senderSex)
            // Pieces after the second are ignored, so "M,Jo,x" keeps the name "Jo".
            senderName = strings.getOrElse(1) { "" }
        } else if (sender.length == 1) {
            senderInfo = parseSender(sender)
            senderName = ""
        } else {
            senderInfo = Gender.NOT_SPECIFIED
            senderName = sender
        }

        // String.toBoolean is true only for "true" in any letter case. A stored boolean true or
        // the text "TRUE" sets the flag, while 1 or a missing key gives false.
        val oven = map[RECIPE_OVEN.columnName].toString()
        val hot = map[RECIPE_HOT.columnName].toString()
        val dairy = map[RECIPE_DAIRY.columnName].toString()
        // The value must print as a whole number: a Long passes, but a fractional value such as
        // 1.5 rejects the row.
        val createdAt = map[CREATED_AT.columnName].toString().toLongOrNull() ?: return null

        val difficultyVal = DifficultyConverter.toDifficulty(difficulty)
        return Recipe(id = id, createdAt = createdAt, name = name, description = description,
            ingredients = ingredients, time = time, extraTime = extraTime, people = people, portion = portion,
            imageUrl = imageUrl, imageRatio = imageRatio,
            difficulty = difficultyVal, categories = categories, seasons = seasons,
            senderGender = senderInfo, senderNickname = senderName,
            isOvenNeeded = oven.toBoolean(), isHot = hot.toBoolean(), hasDairy = dairy.toBoolean())
    }

    companion object {

        @JvmStatic
        fun parseCategories(categories: String): ArrayList<RecipeCategory> {
            return RecipeCategoryConverter.toCategories(categories)
        }

        @JvmStatic
        fun parseSeasons(seasons: String): ArrayList<Season> {
            return SeasonConverter.toSeasons(seasons)
        }

        @JvmStatic
        fun parseSender(senderInfo: String): Gender {
            return CookSexConverter.toCookSex(senderInfo)
        }
    }
}
