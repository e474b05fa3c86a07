/*
 * Holds the display data for one user recipe in the list. The primary constructor is private, so
 * callers fill a Builder and pass it to the secondary constructor. Fields left unset keep the
 * Builder defaults of empty strings, 0.0 and NOT_SPECIFIED.
 */
package com.talvevo.recipes.feature.home.usersrecipes.model

import com.talvevo.recipes.data.model.Gender

data class UserRecipeViewModel private constructor(
    val id: String,
    val name: String,
    val imageUrl: String,
    val imageRatio: Double,
    val senderNickname: String,
    val senderGender: Gender
) {
    constructor (builder: Builder) : this(
        builder.id,
        builder.name,
        builder.imageUrl,
        builder.imageRatio,
        builder.senderNickname,
        builder.senderGender
    )

    class Builder {
        var id: String = ""
        var name: String = ""
        var imageUrl: String = ""
        var imageRatio: Double = 0.0
        var senderNickname: String = ""
        var senderGender: Gender = Gender.NOT_SPECIFIED
    }
}
