/*
 * Parcelable creator for PreparationStep: createFromParcel rebuilds one through its Parcel
 * constructor and newArray returns an array of the given size holding only nulls.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PreparationStepCreator implements Parcelable.Creator<PreparationStep> {

  @Override public PreparationStep createFromParcel(Parcel source) {
    return createPreparationStep(source);
  }

  @Override public PreparationStep[] newArray(int size) {
    return newPreparationStepArray(size);
  }

  public PreparationStep createPreparationStep(Parcel source) {
    return new PreparationStep(source);
  }

  public PreparationStep[] newPreparationStepArray(int size) {
    return new PreparationStep[size];
  }
}
