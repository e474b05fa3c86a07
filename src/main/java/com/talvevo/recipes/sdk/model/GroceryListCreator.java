/*
 * Rebuilds GroceryList objects and arrays from a Parcel for GroceryList.CREATOR.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GroceryListCreator implements Parcelable.Creator {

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
     * Works only because the protected GroceryList Parcel constructor is visible to classes in the
     * same package.
     */
    public GroceryList fromParcel(Parcel in) {
        return new GroceryList(in);
    }

    public GroceryList[] makeArray(int size) {
        return new GroceryList[size];
    }
}
