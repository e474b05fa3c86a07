/*
 * Cook and prep times kept as strings, with a total derived on request; RecipeParser fills them
 * from text marked with #tc and #tp. Parceling writes cookTime first and prepTime second.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Time implements Parcelable {

    private String cookTime;
    private String prepTime;

    public Time() {
    }

    public String getCookTime() {
        return cookTime;
    }

    public void setCookTime(String cookTime) {
        this.cookTime = cookTime;
    }

    public String getPrepTime() {
        return prepTime;
    }

    public void setPrepTime(String prepTime) {
        this.prepTime = prepTime;
    }

    /**
     * When one value is null or empty, the other is returned as is, and when both are empty
     * prepTime comes back unchanged. Otherwise both must parse as integers, or Integer.valueOf
     * throws NumberFormatException; for example, cook "20" and prep "10" give "30".
     */
    public String getTotalTime() {
        if (TextUtils.isEmpty(cookTime)) {
            return prepTime;

        } else if (TextUtils.isEmpty(prepTime)) {
            return cookTime;

        } else {
            int totalTime = Integer.valueOf(cookTime) + Integer.valueOf(prepTime);
            return String.valueOf(totalTime);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cookTime);
        out.writeString(prepTime);
    }

    public static final Parcelable.Creator<Time> CREATOR
            = new TimeCreator();

    Time(Parcel in) {
        cookTime = in.readString();
        prepTime = in.readString();
    }
}
