/*
 * A named grocery list with a title, a note and items, which can cross an Android Parcel.
 * writeToParcel and the Parcel constructor must handle fields in the same order: name, note,
 * title, then the typed item list. The shared CREATOR rebuilds instances through that constructor.
 * Equality and hash code depend on the name alone.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroceryList implements Parcelable {

    private String title;
    private String name;
    private String note;

    private List<GroceryListItem> items;

    public GroceryList() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Two lists are equal when both names are null or both names match; title, note and items are
     * ignored, so different lists that share a name count as one key in a hash set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroceryList that = (GroceryList) o;

        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public List<GroceryListItem> getItems() {
        return items;
    }

    public void setItems(List<GroceryListItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, or the reader would put note text
        // into name.
        dest.writeString(this.name);
        dest.writeString(this.note);
        dest.writeString(this.title);
        dest.writeTypedList(this.items);
    }

    protected GroceryList(Parcel in) {
        this.name = in.readString();
        this.note = in.readString();
        this.title = in.readString();
        this.items = in.createTypedArrayList(GroceryListItem.CREATOR);
    }

    public static final Creator<GroceryList> CREATOR =
            new GroceryListCreator();
}
