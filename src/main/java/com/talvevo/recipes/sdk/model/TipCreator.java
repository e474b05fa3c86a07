package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for Tip; each framework method forwards to a public helper.
 */
final class TipCreator implements Parcelable.Creator<Tip> {

  @Override public Tip createFromParcel(Parcel source) {
    return createTip(source);
  }

  @Override public Tip[] newArray(int size) {
    return newTipArray(size);
  }

  public Tip createTip(Parcel source) {
    return new Tip(source);
  }

  public Tip[] newTipArray(int size) {
    return new Tip[size];
  }
}
