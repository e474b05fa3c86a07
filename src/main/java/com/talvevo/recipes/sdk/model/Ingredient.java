package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the text of one ingredient. Its parcel form is that single string, which may be null.
 */
public class Ingredient implements Parcelable {

    private String text;

    public Ingredient() {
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

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<Ingredient> CREATOR = new IngredientCreator();

    Ingredient(Parcel in) {
        text = in.readString();
    }
}
