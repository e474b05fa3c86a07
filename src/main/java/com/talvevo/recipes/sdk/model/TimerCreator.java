/*
 * Parcelable creator for Timer, delegating createFromParcel to Timer's Parcel constructor and
 * newArray to a plain array allocation.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TimerCreator implements Parcelable.Creator<Timer> {

  @Override public Timer createFromParcel(Parcel source) {
    return createTimer(source);
  }

  @Override public Timer[] newArray(int size) {
    return newTimerArray(size);
  }

  public Timer createTimer(Parcel source) {
    return new Timer(source);
  }

  public Timer[] newTimerArray(int size) {
    return new Timer[size];
  }
}
