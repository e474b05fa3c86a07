/*
 * Immutable recipe record that Android can pass between components as a Parcel. writeToParcel
 * flattens every field in a fixed order, and RecipeCreator rebuilds a Recipe by reading the same
 * fields back in that same order, so the two must always change together. Enums travel as their
 * constant names, lists as a count followed by names, the nullable gender as a presence flag, and
 * booleans as 1 or 0 ints.
 */
package com.talvevo.recipes.data.model

import android.os.Parcel
import android.os.Parcelable

data class Recipe(@JvmField val id: String,
                  @JvmField val createdAt: Long,
                  @JvmField val name: String,
                  @JvmField val description: String,
                  @JvmField val ingredients: String,
                  @JvmField val time: String,
                  @JvmField val extraTime: String,
                  @JvmField val people: Int,
                  @JvmField val portion: String,
                  @JvmField val imageUrl: String,
                  @JvmField val imageRatio: Double,
                  @JvmField val difficulty: Difficulty,
                  @JvmField val categories: ArrayList<RecipeCategory>,
                  @JvmField val seasons: ArrayList<Season>,
                  @JvmField val senderGender: Gender?,
                  @JvmField val senderNickname: String,
                  @JvmField val isOvenNeeded: Boolean,
                  @JvmField val isHot: Boolean,
                  @JvmField val hasDairy: Boolean) : Parcelable {

    /**
     * True only when the record carries no sender detail: the gender is null or NOT_SPECIFIED and
     * the nickname is empty. For example, a null gender with nickname "" gives true, but any
     * non-empty nickname gives false.
     */
    fun hasNoSender() = senderGender.let { it == null || it == Gender.NOT_SPECIFIED } && senderNickname.isEmpty()

    /**
     * This order is the wire format; createFromParcel reads in exactly this sequence, so adding,
     * removing or reordering a write without the matching read shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(createdAt)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(ingredients)
        dest.writeString(time)
        dest.writeString(extraTime)
        dest.writeInt(people)
        dest.writeString(portion)
        dest.writeString(imageUrl)
        dest.writeDouble(imageRatio)
        // Stored by name, so renaming a Difficulty constant makes parcels written before the
        // rename fail in valueOf when they are read back.
        dest.writeString(difficulty.name)
        // Each list is written as its size followed by one name per element; the reader loops that
        // many times.
        dest.writeInt(categories.size)
        categories.forEach { dest.writeString(it.name) }
        dest.writeInt(seasons.size)
        seasons.forEach { dest.writeString(it.name) }
        // A 1 flag comes before the gender name and a lone 0 marks null, so the reader knows
        // whether a string follows.
        senderGender?.let {
            dest.writeInt(1)
            dest.writeString(senderGender.name)
        } ?: dest.writeInt(0)
        dest.writeString(senderNickname)
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        dest.writeInt(if (isOvenNeeded) 1 else 0)
        dest.writeInt(if (isHot) 1 else 0)
        dest.writeInt(if (hasDairy) 1 else 0)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    companion object RecipeMarker {
        @JvmField val CREATOR: Parcelable.Creator<Recipe> = RecipeCreator()
    }

    class RecipeCreator : Parcelable.Creator<Recipe> {
        /**
         * Arguments are read in constructor order, which matches the write order; each
         * readString()!! needs a non-null string at that position, and each valueOf needs a known
         * constant name.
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
                                                                           // The count written before the names sets how many
                                                                           // entries are read; a count of zero yields an empty
                                                                           // list.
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

        /**
         * Supplies the typed array that Parcelable array reading needs, filled with nulls.
         */
        override fun newArray(size: Int): Array<Recipe?> = arrayOfNulls(size)
    }
}
