/*
 * Holds the search filter state as mutable properties and lets it travel through an Android
 * Parcel: a time limit, a difficulty limit, nine category flags and four exclusion flags.
 * writeToParcel writes the two enums by name and then each Boolean as an int, in constructor
 * order. CREATOR.createFromParcel reads them back in that same order, so the two lists must change
 * together. hasNoSpecificCategory and resetToAllCategories touch only the category flags.
 */
package com.talvevo.recipes.feature.search.filter.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.talvevo.recipes.feature.search.model.DifficultyLimit
import com.talvevo.recipes.feature.search.model.TimeLimit

/**
 * equals, hashCode and copy cover all fifteen constructor properties, and since each is a var, the
 * hash changes whenever a filter is toggled.
 */
data class SearchFiltersViewModel(
        var maxTime: TimeLimit,
        var maxDifficulty: DifficultyLimit,
        // Category filters
        var categoryAllEnabled: Boolean,
        var categoryAppetizerEnabled: Boolean,
        var categoryFirstEnabled: Boolean,
        var categoryMainEnabled: Boolean,
        var categorySideEnabled: Boolean,
        var categoryDessertEnabled: Boolean,
        var categoryVegetarianEnabled: Boolean,
        var categoryCheapEnabled: Boolean,
        var categoryPizzaEnabled: Boolean,
        // Exclude Filters
        var noCooking: Boolean,
        var noOven: Boolean,
        var noSpicy: Boolean,
        var noDairy: Boolean
) : Parcelable {

    /**
     * Ignores categoryAllEnabled and is true only when all eight specific category flags are
     * false, as right after resetToAllCategories.
     */
    fun hasNoSpecificCategory(): Boolean = !categoryAppetizerEnabled
                                            && !categoryFirstEnabled
                                            && !categoryMainEnabled
                                            && !categorySideEnabled
                                            && !categoryDessertEnabled
                                            && !categoryVegetarianEnabled
                                            && !categoryCheapEnabled
                                            && !categoryPizzaEnabled

    /**
     * Selects All and clears the eight specific categories, while maxTime, maxDifficulty and the
     * four no* flags keep their values.
     */
    fun resetToAllCategories() {
        with(this) {
            categoryAllEnabled = true
            categoryAppetizerEnabled = false
            categoryFirstEnabled = false
            categoryMainEnabled = false
            categorySideEnabled = false
            categoryDessertEnabled = false
            categoryVegetarianEnabled = false
            categoryCheapEnabled = false
            categoryPizzaEnabled = false
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchFiltersViewModel> {
            // Reads values in exactly the order writeToParcel wrote them: two enum names, then
            // thirteen ints where any non-zero value means true. valueOf throws
            // IllegalArgumentException for an unknown name, and the !! throws if the string is
            // null.
            override fun createFromParcel(parcel: Parcel):
                    SearchFiltersViewModel = SearchFiltersViewModel(
                        TimeLimit.valueOf(parcel.readString()!!),
                        DifficultyLimit.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)

            override fun newArray(size: Int): Array<SearchFiltersViewModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Stored by name rather than ordinal, so reordering enum constants is harmless, but
            // renaming one makes valueOf fail on read.
            writeString(maxTime.name)
            writeString(maxDifficulty.name)
            // Each Boolean goes out as 1 or 0, and these thirteen writes must line up one for one
            // with the reads in createFromParcel, or values land in the wrong properties.
            writeInt(if (categoryAllEnabled) 1 else 0)
            writeInt(if (categoryAppetizerEnabled) 1 else 0)
            writeInt(if (categoryFirstEnabled) 1 else 0)
            writeInt(if (categoryMainEnabled) 1 else 0)
            writeInt(if (categorySideEnabled) 1 else 0)
            writeInt(if (categoryDessertEnabled) 1 else 0)
            writeInt(if (categoryVegetarianEnabled) 1 else 0)
            writeInt(if (categoryCheapEnabled) 1 else 0)
            writeInt(if (categoryPizzaEnabled) 1 else 0)
            writeInt(if (noCooking) 1 else 0)
            writeInt(if (noOven) 1 else 0)
            writeInt(if (noSpicy) 1 else 0)
            writeInt(if (noDairy) 1 else 0)
        }
    }
}
