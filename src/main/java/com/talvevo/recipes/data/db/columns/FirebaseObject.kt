/*
 * Holds one row's fields as string keys mapped to strings.
 */
package com.talvevo.recipes.data.db.columns

data class FirebaseObject(@JvmField val data: Map<String, String>)
