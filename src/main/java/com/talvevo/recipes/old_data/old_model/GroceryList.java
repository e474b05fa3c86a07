package com.talvevo.recipes.old_data.old_model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * A grocery list. Its identity is its stored id alone: equals and hashCode ignore the other
 * fields, and a list that was never saved (null id) equals only another unsaved list.
 */
public class GroceryList implements Parcelable {

    public String id;
    public String recipeId;
    public String name;
    public String title;
    public List<GroceryListItem> items;

    public GroceryList() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return TextUtils.equals(id, ((GroceryList) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.recipeId);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeTypedList(this.items);
    }

    protected GroceryList(Parcel in) {
        this.id = in.readString();
        this.recipeId = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        // A null items list is written as a marker and read back as null.
        this.items = in.createTypedArrayList(GroceryListItem.CREATOR);
    }

    public static final Creator<GroceryList> CREATOR = new Creator<GroceryList>() {
        @Override
        public GroceryList createFromParcel(Parcel source) {
            return new GroceryList(source);
        }

        @Override
        public GroceryList[] newArray(int size) {
            return new GroceryList[size];
        }
    };
}
