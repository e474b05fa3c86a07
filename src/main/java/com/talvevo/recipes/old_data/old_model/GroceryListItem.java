package com.talvevo.recipes.old_data.old_model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a grocery list: note is its text, quantity its position in the list and name the id
 * of the list it belongs to.
 */
public class GroceryListItem implements Parcelable {

    public String name;
    public String note;
    public int quantity;
    public boolean checked;

    public GroceryListItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.note);
        dest.writeInt(this.quantity);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected GroceryListItem(Parcel in) {
        this.name = in.readString();
        this.note = in.readString();
        this.quantity = in.readInt();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<GroceryListItem> CREATOR = new Creator<GroceryListItem>() {
        @Override
        public GroceryListItem createFromParcel(Parcel source) {
            return new GroceryListItem(source);
        }

        @Override
        public GroceryListItem[] newArray(int size) {
            return new GroceryListItem[size];
        }
    };
}
