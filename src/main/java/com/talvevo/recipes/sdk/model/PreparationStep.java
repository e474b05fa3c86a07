/*
 * The text of one preparation step, parceled as a single string; PreparationStepsGroup parcels
 * lists of these through CREATOR.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PreparationStep implements Parcelable {

    private String text;

    public PreparationStep() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
    }

    public static final Parcelable.Creator<PreparationStep> CREATOR =
            new PreparationStepCreator();

    /**
     * Package-private, so the creator in this package can reach it; reads the single string that
     * writeToParcel writes.
     */
    PreparationStep(Parcel in) {
        text = in.readString();
    }
}
