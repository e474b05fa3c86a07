/*
 * Parcelable creator that rebuilds Time through its Parcel constructor and allocates all-null Time
 * arrays for unparcelling.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TimeCreator implements Parcelable.Creator<Time> {

  @Override public Time createFromParcel(Parcel source) {
    return createTime(source);
  }

  @Override public Time[] newArray(int size) {
    return newTimeArray(size);
  }

  public Time createTime(Parcel source) {
    return new Time(source);
  }

  public Time[] newTimeArray(int size) {
    return new Time[size];
  }
}
