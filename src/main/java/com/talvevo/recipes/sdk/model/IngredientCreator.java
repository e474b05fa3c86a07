/*
 * Rebuilds Ingredient objects and arrays from a Parcel, with the untyped Creator methods
 * forwarding to typed helpers.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class IngredientCreator implements Parcelable.Creator {

    // Unmarshalling magic
    @Override
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return makeArray(size);
    }

    /**
     * Leaves all field reading to Ingredient's Parcel constructor.
     */
    public Ingredient fromParcel(Parcel in) {
        return new Ingredient(in);
    }

    public Ingredient[] makeArray(int size) {
        return new Ingredient[size];
    }
}
