package com.talvevo.recipes.old_data.old_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvevo.recipes.data.model.Recipe;

import java.util.Date;

/**
 * A running kitchen timer. TimerNotifier keeps the list as Gson JSON in the preferences, so the
 * field names are part of the stored form. Despite its name, duration is the timer's id.
 */
public class Timer implements Parcelable {

    public Recipe recipe;
    public int duration;
    public Date finishTime;
    public String label;

    public Timer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: recipe, finishTime, duration, label.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.recipe, 0);
        // The date is sent as epoch milliseconds, with -1 standing for null.
        dest.writeLong(this.finishTime != null ? this.finishTime.getTime() : -1);
        dest.writeInt(this.duration);
        dest.writeString(this.label);
    }

    protected Timer(Parcel in) {
        this.recipe = in.readParcelable(Recipe.class.getClassLoader());
        long tmpDate = in.readLong();
        this.finishTime = tmpDate == -1 ? null : new Date(tmpDate);
        this.duration = in.readInt();
        this.label = in.readString();
    }

    public static final Creator<Timer> CREATOR = new Creator<Timer>() {
        @Override
        public Timer createFromParcel(Parcel source) {
            return new Timer(source);
        }

        @Override
        public Timer[] newArray(int size) {
            return new Timer[size];
        }
    };
}
