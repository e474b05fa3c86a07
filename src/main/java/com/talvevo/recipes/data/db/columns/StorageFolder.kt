/*
 * Names storage bucket paths for image folders. The companion exposes the profile and recipe
 * folder names as static methods callable from Java.
 */
package com.talvevo.recipes.data.db.columns

enum class StorageFolder(val folderName: String) {

    IMAGES_FOLDER("gs://storage-bucket.example/Images/"),

    PROFILE_IMAGES_FOLDER("gs://storage-bucket.example/Images/Profiles"),

    RECIPE_IMAGES_FOLDER("gs://storage-bucket.example/Images/Recipes"),

    DEV_IMAGES_FOLDER("gs://storage-bucket-dev.example/Image");


    companion object {
        @JvmStatic
        fun profileImagesFolderName(): String = PROFILE_IMAGES_FOLDER.folderName

        @JvmStatic
        fun recipeImagesFolderName(): String = RECIPE_IMAGES_FOLDER.folderName
    }
}
