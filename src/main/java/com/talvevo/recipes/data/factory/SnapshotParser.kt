/*
 * Turns a whole DataSnapshot into the single result FirebaseClient emits.
 */
package com.talvevo.recipes.data.factory

import com.google.firebase.database.DataSnapshot

interface SnapshotParser<T> {
    fun parse(dataSnapshot: DataSnapshot): T
}
