/*
 * Parcelable creator for PreparationStepsGroup; both interface methods delegate to public helpers,
 * one building a group with its Parcel constructor, the other allocating an all-null array of the
 * requested size.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PreparationStepsGroupCreator implements Parcelable.Creator<PreparationStepsGroup> {

  @Override public PreparationStepsGroup createFromParcel(Parcel source) {
    return createPreparationStepsGroup(source);
  }

  @Override public PreparationStepsGroup[] newArray(int size) {
    return newPreparationStepsGroupArray(size);
  }

  public PreparationStepsGroup createPreparationStepsGroup(Parcel source) {
    return new PreparationStepsGroup(source);
  }

  public PreparationStepsGroup[] newPreparationStepsGroupArray(int size) {
    return new PreparationStepsGroup[size];
  }
}
