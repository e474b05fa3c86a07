/*
 * Builds a one-shot Realtime Database query from a QueryRequest and maps the snapshot through a
 * SnapshotParser, emitting the result as a Maybe.
 */
package com.talvevo.recipes.data.db.columns

import com.talvevo.recipes.data.db.RecipeRequest
import com.talvevo.recipes.data.factory.SnapshotParser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

import durdinapps.rxfirebase2.RxFirebaseDatabase

import io.reactivex.functions.Function
import io.reactivex.Maybe

class FirebaseClient(databaseReference: DatabaseReference) {
    private var databaseRef = databaseReference

    fun <T> query(request: RecipeRequest, parser: SnapshotParser<out T>): Maybe<T> {
        // Any other RecipeRequest implementation throws ClassCastException.
        val queryRequest = request as QueryRequest
        // Going through root keeps the table path independent of whatever an earlier call left in
        // databaseRef.
        databaseRef = databaseRef.root.child(queryRequest.table.tableName)
        var query = databaseRef.orderByChild(queryRequest.orderByChild.columnName)

        // A null or empty value means no equality filter.
        if (!queryRequest.value.isNullOrEmpty()) {
            query = query.equalTo(queryRequest.value)
        }
        // A zero or negative limit returns every matching row.
        if (queryRequest.limit > 0) {
            query = query.limitToLast(queryRequest.limit)
        }
        return RxFirebaseDatabase.observeSingleValueEvent(query, SnapshotMapper(parser))
    }

    private class SnapshotMapper<T>(val parser: SnapshotParser<out T>) : Function<DataSnapshot, T> {
        override fun apply(dataSnapshot: DataSnapshot): T {
            return parser.parse(dataSnapshot)
        }
    }
}
