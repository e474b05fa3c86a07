/*
 * A titled group of ingredients that can cross an Android Parcel; RecipeParser builds these from
 * marked-up recipe text. The title is written first and the typed ingredient list second, and the
 * Parcel constructor reads them back in that order.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IngredientsGroup implements Parcelable {

    private String title;
    private List<Ingredient> ingredients;

    public IngredientsGroup() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Never returns null: while no list is set, it returns an immutable empty list, and callers
     * must not add to that list.
     */
    public List<Ingredient> getIngredients() {
        if (ingredients != null) {
            return ingredients;
        } else {
            return Collections.emptyList();
        }
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeTypedList(ingredients);
    }

    public static final Creator<IngredientsGroup> CREATOR =
            new IngredientsGroupCreator();

    IngredientsGroup(Parcel in) {
        title = in.readString();
        // A group read from a Parcel always gets a fresh, mutable list.
        ingredients = new ArrayList<>();
        in.readTypedList(ingredients, Ingredient.CREATOR);
    }
}
