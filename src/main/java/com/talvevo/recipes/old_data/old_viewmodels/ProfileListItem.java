/*
 * Describes one profile list entry by a type, an optional visibility and an optional Recipe, and
 * carries it through Android Parcels. Every public constructor routes through assign, which leaves
 * the fields it is not given at 0 or null. writeToParcel turns type and visibility into indexes
 * into PROFILE_TYPES and PROFILE_VISIBILITIES, using -1 for 0. The Parcel constructor reads them
 * back in the same order before it reads the recipe.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

import com.talvevo.recipes.data.model.Recipe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProfileListItem implements Parcelable {

    public int type;

    @ProfileVisibility public int visibility;

    public Recipe recipe;

    /**
     * Visibility stays 0 and recipe stays null; 0 lies outside ProfileVisibility and is written to
     * the parcel as -1.
     */
    public ProfileListItem(@ProfileType int type) {
        assign(type, 0, null);
    }

    public ProfileListItem(@ProfileType int type, @ProfileVisibility int visibility) {
        assign(type, visibility, null);
    }

    public ProfileListItem(@ProfileType int type, Recipe recipe) {
        assign(type, 0, recipe);
    }

    /**
     * The single place where all three public constructors set fields, so each field is assigned
     * exactly once per construction.
     */
    private void assign(@ProfileType int type, @ProfileVisibility int visibility, Recipe recipe) {
        this.type = type;
        this.visibility = visibility;
        this.recipe = recipe;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Example: FOURTH (4) becomes index 3, and 0 becomes -1.
        dest.writeInt(this.type == 0 ? -1 : this.type - 1);
        // Uses the same mapping as type and is written second, so the reader must read it second.
        dest.writeInt(this.visibility != 0 ? this.visibility - 1 : -1);
        dest.writeParcelable(this.recipe, 0);
    }

    protected ProfileListItem(Parcel in) {
        int typeIndex = in.readInt();
        this.type = typeIndex == -1 ? 0 : PROFILE_TYPES[typeIndex];
        int visibilityIndex = in.readInt();
        // Index 1 maps back to PROFILE_VISIBILITIES[1], which is SECOND (2); -1 restores 0.
        this.visibility = visibilityIndex != -1 ? PROFILE_VISIBILITIES[visibilityIndex] : 0;
        this.recipe = in.readParcelable(Recipe.class.getClassLoader());
    }

    public static final Creator<ProfileListItem> CREATOR = new Creator<ProfileListItem>() {
        @Override public ProfileListItem createFromParcel(Parcel source) {
            return new ProfileListItem(source);
        }

        @Override public ProfileListItem[] newArray(int size) {
            return new ProfileListItem[size];
        }
    };

    // The parcel stores indexes into these arrays, or -1 when no value is set.
    private static final int[] PROFILE_TYPES = { ProfileType.FIRST, ProfileType.SECOND,
        ProfileType.THIRD, ProfileType.FOURTH, ProfileType.FIFTH };

    private static final int[] PROFILE_VISIBILITIES = { ProfileVisibility.FIRST,
        ProfileVisibility.SECOND };

    @IntDef({ ProfileType.FIRST, ProfileType.SECOND, ProfileType.THIRD, ProfileType.FOURTH,
        ProfileType.FIFTH }) @Retention(RetentionPolicy.SOURCE)
    public @interface ProfileType {
        int FIRST = 1;
        int SECOND = 2;
        int THIRD = 3;
        int FOURTH = 4;
        int FIFTH = 5;
    }

    @IntDef({ ProfileVisibility.FIRST, ProfileVisibility.SECOND }) @Retention(RetentionPolicy.SOURCE)
    public @interface ProfileVisibility {
        int FIRST = 1;
        int SECOND = 2;
    }
}
