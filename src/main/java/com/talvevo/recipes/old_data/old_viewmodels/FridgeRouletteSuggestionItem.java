/*
 * Pairs a suggestion type with a Recipe and carries both through Android Parcels. The type is not
 * stored as its raw value but as an index into SUGGESTION_TYPES, with -1 standing for an unset 0.
 * The Parcel constructor, reached through CREATOR, reverses that mapping and then reads the
 * recipe, so both sides must keep the same field order.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.talvevo.recipes.data.model.Recipe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FridgeRouletteSuggestionItem implements Parcelable {

    @SuggestionType
    public int type;

    public Recipe recipe;

    public FridgeRouletteSuggestionItem(@SuggestionType int type, Recipe recipe) {
        this.type = type;
        this.recipe = recipe;
    }

    /**
     * Items must first share a type; two FIRST items are always equal whatever their recipes,
     * while any other type also compares recipe ids.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FridgeRouletteSuggestionItem)) {
            return false;
        }
        FridgeRouletteSuggestionItem other = (FridgeRouletteSuggestionItem) obj;
        if (this.type != other.type) {
            return false;
        }
        if (this.type == SuggestionType.FIRST) {
            return true;
        }
        return TextUtils.equals(this.recipe.id, other.recipe.id);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Example: SECOND (2) is written as index 1, and 0 is written as -1.
        dest.writeInt(this.type == 0 ? -1 : this.type - 1);
        dest.writeParcelable(this.recipe, 0);
    }

    protected FridgeRouletteSuggestionItem(Parcel in) {
        int typeIndex = in.readInt();
        // Index 1 maps back to SUGGESTION_TYPES[1], which is SECOND (2); -1 restores 0.
        this.type = typeIndex == -1 ? 0 : SUGGESTION_TYPES[typeIndex];
        this.recipe = in.readParcelable(Recipe.class.getClassLoader());
    }

    public static final Creator<FridgeRouletteSuggestionItem> CREATOR =
        new Creator<FridgeRouletteSuggestionItem>() {
            @Override public FridgeRouletteSuggestionItem createFromParcel(Parcel source) {
                return new FridgeRouletteSuggestionItem(source);
            }

            @Override public FridgeRouletteSuggestionItem[] newArray(int size) {
                return new FridgeRouletteSuggestionItem[size];
            }
        };

    // The parcel stores an index into this array, or -1 when no type is set.
    private static final int[] SUGGESTION_TYPES = { SuggestionType.FIRST, SuggestionType.SECOND };

    @IntDef({ SuggestionType.FIRST, SuggestionType.SECOND }) @Retention(RetentionPolicy.SOURCE)
    public @interface SuggestionType {
        int FIRST = 1;
        int SECOND = 2;
    }
}
