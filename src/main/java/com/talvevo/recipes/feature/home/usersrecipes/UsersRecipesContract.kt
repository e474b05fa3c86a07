/*
 * Declares the View operations for one recipe item: sizing and setting its cover image with a
 * placeholder, its name, and the sender's nickname and icon; UserRecipeItemViewHolder implements
 * them.
 */
package com.talvevo.recipes.feature.home.usersrecipes

import android.graphics.drawable.BitmapDrawable

interface UsersRecipesContract {

    interface View {
        fun setImageSize(width: Int, height: Int)
        fun setRecipeName(name: String)
        fun clearImage()
        fun showPlaceholder()
        fun hidePlaceholder()
        fun showImage(bitmap: BitmapDrawable)
        fun setSenderNickname(nickname: String)
        fun showSenderIcon()
        fun hideSenderIcon()
        fun setSenderIcon(iconId: Int)
    }
}
