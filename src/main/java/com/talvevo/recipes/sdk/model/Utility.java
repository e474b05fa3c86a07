/*
 * Quantity, capacity, weight and size figures for a utility of a given StepKind, which can cross
 * an Android Parcel. All five values are written and read in one fixed order, with the kind stored
 * as its ordinal.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Utility implements Parcelable {

    private StepKind type;

    private int quantity;
    private int capacity;
    private int weight;
    private int size;

    public Utility() {
    }

    public StepKind getType() {
        return type;
    }

    public void setType(StepKind type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1 and any other type as its ordinal; the reader uses that
        // number to index StepKind.values(), so writer and reader must see the same constant
        // order.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(this.quantity);
        dest.writeInt(this.capacity);
        dest.writeInt(this.weight);
        dest.writeInt(this.size);
    }

    protected Utility(Parcel in) {
        int tmpType = in.readInt();
        // Turns -1 back into null; for example, 0 becomes the first StepKind constant.
        this.type = tmpType == -1 ? null : StepKind.values()[tmpType];
        this.quantity = in.readInt();
        this.capacity = in.readInt();
        this.weight = in.readInt();
        this.size = in.readInt();
    }

    public static final Creator<Utility> CREATOR =
            new UtilityCreator();
}
