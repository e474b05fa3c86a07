/*
 * One grocery item with an id, name, label, checked flag and quantity, which can cross an Android
 * Parcel. writeToParcel and the Parcel constructor keep the order name, itemId, label, checked,
 * quantity, and the checked flag travels as a single byte.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroceryListItem implements Parcelable {

    private long itemId;
    private String name;
    private String label;
    private boolean checked;
    private int quantity;

    /**
     * The default id is -1 rather than 0, so a new item can be told apart from one whose id is 0.
     */
    public GroceryListItem() {
        this.itemId = -1;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.itemId);
        dest.writeString(this.label);
        // Writes 1 for checked and 0 for unchecked; the reader treats any non-zero byte as
        // checked.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quantity);
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them.
     */
    protected GroceryListItem(Parcel in) {
        this.name = in.readString();
        this.itemId = in.readLong();
        this.label = in.readString();
        this.checked = in.readByte() != 0;
        this.quantity = in.readInt();
    }

    public static final Creator<GroceryListItem> CREATOR =
            new GroceryListItemCreator();
}
