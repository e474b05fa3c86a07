/*
 * Marker type for requests, which FirebaseClient casts to QueryRequest.
 */
package com.talvevo.recipes.data.db

interface RecipeRequest
