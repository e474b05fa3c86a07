package com.talvevo.recipes.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelled by hand, so writeToParcel and RecipeCreator must list the fields in the same order and
 * with the same types. A field added to one needs the matching read or write in the other.
 */
data class Recipe(val id: String,
                  val createdAt: Long,
                  val name: String,
                  val description: String,
                  val ingredients: String,
                  val time: String,
                  val zzz: String,
                  val people: Int,
                  val portion: String,
                  val imageUrl: String,
                  val imageRatio: Double,
                  val difficulty: Difficulty,
                  val categories: ArrayList<RecipeCategory>,
                  val seasons: ArrayList<Season>,
                  val senderGender: Gender?,
                  val senderNickname: String,
                  val isOvenNeeded: Boolean,
                  val isHot: Boolean,
                  val hasDairy: Boolean) : Parcelable {

    /**
     * True only when the gender is null or NOT_SPECIFIED and the nickname is empty. A nickname
     * alone is enough to count as a sender.
     */
    fun hasNoSender() = senderGender.let { it == null || it == Gender.NOT_SPECIFIED } && senderNickname.isEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(createdAt)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(ingredients)
        dest.writeString(time)
        dest.writeString(zzz)
        dest.writeInt(people)
        dest.writeString(portion)
        dest.writeString(imageUrl)
        dest.writeDouble(imageRatio)
        // Enums are written by name and read back with valueOf. Renaming a constant makes valueOf
        // throw IllegalArgumentException on a parcel holding the old name.
        dest.writeString(difficulty.name)
        // The count goes first so the reader knows how many names follow. An empty list writes
        // just 0.
        dest.writeInt(categories.size)
        categories.forEach { dest.writeString(it.name) }
        dest.writeInt(seasons.size)
        seasons.forEach { dest.writeString(it.name) }
        // A 1/0 flag marks whether a gender follows. For null, only the 0 is written and no
        // string.
        senderGender?.let {
            dest.writeInt(1)
            dest.writeString(senderGender.name)
        } ?: dest.writeInt(0)
        dest.writeString(senderNickname)
        // Booleans go out as 1 or 0, and the reader takes any non-zero value as true.
        dest.writeInt(if (isOvenNeeded) 1 else 0)
        dest.writeInt(if (isHot) 1 else 0)
        dest.writeInt(if (hasDairy) 1 else 0)
    }

    override fun describeContents() = 0

    companion object RecipeMarker {
        @JvmField val CREATOR: Parcelable.Creator<Recipe> = RecipeCreator()
    }

    class RecipeCreator : Parcelable.Creator<Recipe> {
        /**
         * Arguments are read in exactly the order writeToParcel wrote them. The !! throws if a
         * string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): Recipe = Recipe(parcel.readString()!!,
                                                                       parcel.readLong(),
                                                                       parcel.readString()!!,
                                                                       parcel.readString()!!,
                                                                       parcel.readString()!!,
                                                                       parcel.readString()!!,
                                                                       parcel.readString()!!,
                                                                       parcel.readInt(),
                                                                       parcel.readString()!!,
                                                                       parcel.readString()!!,
                                                                       parcel.readDouble(),
                                                                       Difficulty.valueOf(parcel.readString()!!),
                                                                       ArrayList<RecipeCategory>().apply {
                                                                           val listLength = parcel.readInt()
                                                                           for (i in 0 until listLength) add(RecipeCategory.valueOf(parcel.readString()!!))
                                                                       },
                                                                       ArrayList<Season>().apply {
                                                                           val listLength = parcel.readInt()
                                                                           for (i in 0 until listLength) add(Season.valueOf(parcel.readString()!!))
                                                                       },
                                                                       if (parcel.readInt() != 0) Gender.valueOf(parcel.readString()!!) else null,
                                                                       parcel.readString()!!,
                                                                       parcel.readInt() != 0,
                                                                       parcel.readInt() != 0,
                                                                       parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Recipe?> = arrayOfNulls(size)
    }
}
