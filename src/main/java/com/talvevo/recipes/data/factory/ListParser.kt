/*
 * Applies an ItemParser to each child of a snapshot in snapshot order, keeping only non-null
 * results.
 */
package com.talvevo.recipes.data.factory

import com.google.firebase.database.DataSnapshot

class ListParser<T>(private val itemParser: ItemParser<out T>) : SnapshotParser<List<T>> {

    override fun parse(dataSnapshot: DataSnapshot): List<T> {
        val items = ArrayList<T>()
        for (data in dataSnapshot.children) {
            val id = data.key
            // A child value that is null or not a map throws here and fails the whole list.
            val map = data.value as Map<*, *>
            val item = itemParser.parse(id, map)
            if (item != null) {
                items.add(item)
            }
        }
        return items
    }
}
