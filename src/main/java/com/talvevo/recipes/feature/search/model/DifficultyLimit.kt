/*
 * Difficulty ceilings for search, persisted by ordinal, so the constant order matters.
 */
package com.talvevo.recipes.feature.search.model

enum class DifficultyLimit constructor() {

    NO_LIMIT(),
    EASY(),
    MEDIUM(),
    HARD()

}
