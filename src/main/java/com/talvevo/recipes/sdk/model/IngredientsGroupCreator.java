/*
 * Rebuilds IngredientsGroup objects and arrays from a Parcel for IngredientsGroup.CREATOR,
 * forwarding the untyped Creator methods to typed helpers.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class IngredientsGroupCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return makeArray(size);
    }

    /**
     * Uses the package-private Parcel constructor, so this class must stay in the same package.
     */
    public IngredientsGroup fromParcel(Parcel in) {
        return new IngredientsGroup(in);
    }

    public IngredientsGroup[] makeArray(int size) {
        return new IngredientsGroup[size];
    }
}
