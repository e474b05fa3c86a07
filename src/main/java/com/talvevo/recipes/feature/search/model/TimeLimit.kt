/*
 * Maximum time options, persisted by ordinal index, so keep their order stable.
 */
package com.talvevo.recipes.feature.search.model

enum class TimeLimit constructor() {

    NO_LIMIT(),
    MIN_15(),
    MIN_30(),
    MIN_45(),
    MIN_60()

}
