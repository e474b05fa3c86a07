/*
 * Plain enum of four recipe source constants with no data or behavior.
 */
package com.talvevo.recipes.data.model

enum class RecipeSource { COOKBOOK, CATEGORY, SEARCH, TOOL }
