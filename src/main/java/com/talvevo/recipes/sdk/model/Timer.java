/*
 * A labelled timer linked to a Tip, with a date and an int duration, which can cross an Android
 * Parcel. writeToParcel and the Parcel constructor share the order tip, date, duration, label.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Timer implements Parcelable {

    private Tip tip;
    private Date date;
    private int duration;
    private String label;

    public Timer() {
    }

    public Tip getTip() {
        return tip;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tip, 0);
        // A null date is written as -1 milliseconds, and the Parcel constructor turns that value
        // back into null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeInt(this.duration);
        dest.writeString(this.label);
    }

    protected Timer(Parcel in) {
        // Passing Tip's class loader lets readParcelable resolve the class name that
        // writeParcelable stored ahead of the Tip's own fields.
        this.tip = in.readParcelable(Tip.class.getClassLoader());
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.duration = in.readInt();
        this.label = in.readString();
    }

    public static final Creator<Timer> CREATOR =
            new TimerCreator();
}
