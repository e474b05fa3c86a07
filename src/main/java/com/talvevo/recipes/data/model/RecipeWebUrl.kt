package com.talvevo.recipes.data.model

import android.net.Uri

/**
 * Web addresses of the recipes site: the home page shared when a recipe has no page of its own,
 * and the bases of the recipe pages per language.
 */
enum class RecipeWebUrl(private val url: String) {
    BASE_WEB_URL("http://www.app-site.example/"),
    BASE_ENGLISH_DETAIL_WEB_URL("http://www.app-site.example/en/recipes/"),
    BASE_ITALIAN_DETAIL_WEB_URL("http://www.app-site.example/it/ricette/");

    val uri: Uri
        get() = Uri.parse(url)
}
