/*
 * Describes one query: table, ordering column, optional equality value and row cap. The shorter
 * constructor omits filtering.
 */
package com.talvevo.recipes.data.db.columns

import com.talvevo.recipes.data.db.RecipeRequest

class QueryRequest(val table: TableName, val orderByChild: FirebaseColumn, val value: String?, val limit: Int) : RecipeRequest {
    constructor(table: TableName, orderByChild: FirebaseColumn, limit: Int) : this(table, orderByChild, null, limit)
}
