/*
 * Row caps per query kind, applied by FirebaseClient as limitToLast.
 */
package com.talvevo.recipes.data.db

enum class QueryLimit(val limit: Int) {
    RECENT(50),
    POPULAR(50),
    CATEGORY(1000),
    SEARCH(50),
    FAVORITE(1000)
}
