/*
 * Carries a recipe category, a list of preview recipes and a total recipe count across Android
 * parcels. The parcel constructor reads the fields in the same order that writeToParcel writes
 * them: category name, preview count, each preview, then the total. Changing the order on one side
 * without the other misreads every field after the change.
 */
package com.talvevo.recipes.feature.cookbook.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory

data class CookbookViewModel(
        val category: RecipeCategory,
        val previews: List<Recipe>,
        val totalRecipesCount: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
            RecipeCategory.valueOf(parcel.readString()!!),
            ArrayList<Recipe>().apply {
                val size = parcel.readInt()
                // The count read just before sets how many recipes Recipe.CREATOR reads back, one
                // for each writeToParcel call on a preview.
                repeat(size) { add(Recipe.CREATOR.createFromParcel(parcel) as Recipe) }
            },
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category.name)
        parcel.writeInt(previews.size)
        previews.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(totalRecipesCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CookbookViewModel> {
        override fun createFromParcel(parcel: Parcel): CookbookViewModel {
            return CookbookViewModel(parcel)
        }

        override fun newArray(size: Int): Array<CookbookViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
