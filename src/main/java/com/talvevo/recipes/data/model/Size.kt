/*
 * Immutable width and height pair, compared by value as a data class.
 */
package com.talvevo.recipes.data.model

data class Size(val width: Int, val height: Int)
