/*
 * Mutable pair of preparation and cooking times held as text, with a helper that combines them and
 * Parcelable support that writes and reads both strings in the same order. Both values default to
 * empty, and empty means the time is absent.
 */
package com.talvevo.recipes.data.model

import android.os.Parcel
import android.os.Parcelable

data class Time(var preparationTime: String = "",
                var cookingTime: String = "") : Parcelable {

    /**
     * If cooking is empty, the preparation text is returned as is; if only preparation is empty,
     * the cooking text is returned; otherwise both are parsed with toInt and summed, so "15" and
     * "30" give "45". Both must then hold integer text.
     */
    fun getTotalTime() = if (cookingTime.isEmpty()) {
        preparationTime
    } else {
        if (preparationTime.isEmpty()) {
            cookingTime
        } else {
            (cookingTime.toInt() + preparationTime.toInt()).toString()
        }
    }

    /**
     * Preparation first, then cooking; TimeCreator reads them back in that order into the matching
     * constructor parameters.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(preparationTime)
        dest.writeString(cookingTime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Time> = TimeCreator()
    }

    class TimeCreator : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time = Time(parcel.readString()!!,
                                                                   parcel.readString()!!)

        override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
    }
}
