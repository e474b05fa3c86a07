/*
 * Parses one keyed row map. ListParser drops rows returning null.
 */
package com.talvevo.recipes.data.factory

interface ItemParser<T> {
    fun parse(id: String, map: Map<*, *>): T?
}
