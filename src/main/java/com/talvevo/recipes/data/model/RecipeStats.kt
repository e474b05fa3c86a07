/*
 * Parcelable pair of a recipe id and its favorite count, written and read back as one string, then
 * one long.
 */
package com.talvevo.recipes.data.model

import android.os.Parcel
import android.os.Parcelable

data class RecipeStats(@JvmField val recipeId: String,
                       @JvmField val favCount: Long): Parcelable {

    /**
     * Writes string, then long; RecipeStatsCreator must read them in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeId)
        dest.writeLong(favCount)
    }

    override fun describeContents() = 0

    companion object RecipeStatsMarker {
        @JvmField val CREATOR: Parcelable.Creator<RecipeStats> = RecipeStatsCreator()
    }

    class RecipeStatsCreator : Parcelable.Creator<RecipeStats> {
        override fun createFromParcel(parcel: Parcel): RecipeStats = RecipeStats(parcel.readString()!!,
                                                                                 parcel.readLong())

        override fun newArray(size: Int): Array<RecipeStats?> = arrayOfNulls(size)
    }
}
