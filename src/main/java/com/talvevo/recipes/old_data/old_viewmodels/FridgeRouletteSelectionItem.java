/*
 * Holds one text label and carries it through Android Parcels. writeToParcel writes the label as a
 * string, and the Parcel constructor, reached through CREATOR, reads it back from the same
 * position.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

public class FridgeRouletteSelectionItem implements Parcelable {

    public String label;

    public FridgeRouletteSelectionItem(String label) {
        this.label = label;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
    }

    /**
     * Must read fields in the same order writeToParcel wrote them; here that is the single label
     * string.
     */
    protected FridgeRouletteSelectionItem(Parcel in) {
        this.label = in.readString();
    }

    public static final Creator<FridgeRouletteSelectionItem> CREATOR =
        new Creator<FridgeRouletteSelectionItem>() {
            @Override public FridgeRouletteSelectionItem createFromParcel(Parcel source) {
                return new FridgeRouletteSelectionItem(source);
            }

            @Override public FridgeRouletteSelectionItem[] newArray(int size) {
                return new FridgeRouletteSelectionItem[size];
            }
        };
}
