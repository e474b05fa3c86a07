/*
 * Parcelable creator for Utility: each interface method forwards to a public helper that calls
 * Utility's Parcel constructor or allocates an array of nulls.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UtilityCreator implements Parcelable.Creator<Utility> {

  @Override public Utility createFromParcel(Parcel source) {
    return createUtility(source);
  }

  @Override public Utility[] newArray(int size) {
    return newUtilityArray(size);
  }

  public Utility createUtility(Parcel source) {
    return new Utility(source);
  }

  public Utility[] newUtilityArray(int size) {
    return new Utility[size];
  }
}
