/*
 * Rebuilds GroceryListItem objects and arrays from a Parcel; GroceryList restores its items with
 * createTypedArrayList through GroceryListItem.CREATOR.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GroceryListItemCreator implements Parcelable.Creator {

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
     * Calls the protected Parcel constructor, which is visible within the package.
     */
    public GroceryListItem fromParcel(Parcel in) {
        return new GroceryListItem(in);
    }

    public GroceryListItem[] makeArray(int size) {
        return new GroceryListItem[size];
    }
}
