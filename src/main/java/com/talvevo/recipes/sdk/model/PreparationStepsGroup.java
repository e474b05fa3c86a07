/*
 * A titled group of preparation steps that can cross an Android Parcel; RecipeParser builds it
 * from #p-marked text. Parceling writes the title and then the typed step list, and the Parcel
 * constructor reads them in that order into a new ArrayList.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreparationStepsGroup implements Parcelable {

    private String title;
    private List<PreparationStep> steps;

    public PreparationStepsGroup() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * While steps is unset this returns an immutable empty list, so callers never see null but
     * cannot add to the result.
     */
    public List<PreparationStep> getSteps() {
        if (steps != null) {
            return steps;
        } else {
            return Collections.emptyList();
        }
    }

    public void setSteps(List<PreparationStep> steps) {
        this.steps = steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeTypedList(steps);
    }

    public static final Parcelable.Creator<PreparationStepsGroup> CREATOR =
            new PreparationStepsGroupCreator();

    PreparationStepsGroup(Parcel in) {
        title = in.readString();
        steps = new ArrayList<>();
        in.readTypedList(steps, PreparationStep.CREATOR);
    }
}
