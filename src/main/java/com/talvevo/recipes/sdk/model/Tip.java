/*
 * A recipe tip holding display texts, a rating, difficulty, servings, source, timestamp,
 * categories, target gender and a note. The constructor sets all of these and only getters are
 * exposed. It crosses an Android Parcel field by field, with enums written as ordinals and
 * categories as a Serializable list, so writeToParcel and the Parcel constructor must keep the
 * same order. Equality and hash code depend on the title alone.
 */
package com.talvevo.recipes.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talvevo.recipes.data.model.Gender;

import java.util.ArrayList;

public class Tip implements Parcelable {

    private String title;
    private String subtitle;
    private String description;
    private String author;
    private String imageUrl;
    private double rating;
    private Difficulty difficulty;
    private int servings;
    private String source;
    private long timestamp;
    private ArrayList<RecipeCategory> categories;
    private Gender targetGender;
    private String note;

    public Tip(String title, String subtitle, String description, String author, String imageUrl, double rating, Difficulty difficulty, int servings, String source, long timestamp, ArrayList<RecipeCategory> categories, Gender targetGender, String note) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.author = author;
        this.imageUrl = imageUrl;
        this.rating = rating;
        this.difficulty = difficulty;
        this.servings = servings;
        this.source = source;
        this.timestamp = timestamp;
        this.categories = categories;
        this.targetGender = targetGender;
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getRating() {
        return rating;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public String getSource() {
        return source;
    }

    public int getServings() {
        return servings;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ArrayList<RecipeCategory> getCategories() {
        return categories;
    }

    public Gender getTargetGender() {
        return targetGender;
    }

    public String getNote() {
        return note;
    }

    /**
     * True when no gender is targeted (null or NOT_SPECIFIED) and the note is null or empty; for
     * example, FEMALE with no note gives false.
     */
    public boolean isUnspecified() {
        return (targetGender == null || targetGender == Gender.NOT_SPECIFIED) && TextUtils.isEmpty(note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(description);
        out.writeString(author);
        out.writeString(imageUrl);
        out.writeDouble(rating);
        // Difficulty must be non-null here, or ordinal() throws; on read the ordinal indexes
        // Difficulty.values(), so both sides must see the same constant order.
        out.writeInt(difficulty.ordinal());
        out.writeInt(servings);
        out.writeString(source);
        out.writeLong(timestamp);
        // ArrayList and enum constants are both Serializable, so the whole category list goes
        // through Java serialization.
        out.writeSerializable(categories);
        // -1 marks a missing gender
        out.writeInt(targetGender == null ? -1 : targetGender.ordinal());
        out.writeString(note);
    }

    public static final Parcelable.Creator<Tip> CREATOR
            = new TipCreator();

    Tip(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        author = in.readString();
        imageUrl = in.readString();
        rating = in.readDouble();
        // An out-of-range ordinal would throw ArrayIndexOutOfBoundsException, so this value must
        // come from writeToParcel.
        difficulty = Difficulty.values()[in.readInt()];
        servings = in.readInt();
        source = in.readString();
        timestamp = in.readLong();
        // The cast is unchecked; the Parcel holds whatever list writeToParcel stored.
        categories = (ArrayList<RecipeCategory>) in.readSerializable();
        int tmpGender = in.readInt();
        // Any value other than -1 indexes Gender.values(); for example, 1 gives FEMALE.
        targetGender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        note = in.readString();
    }

    /**
     * Tips are equal when their titles match and every other field is ignored; the receiver's
     * title must be non-null, because title.equals is called on it.
     */
    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;

        if (object != null) {
            if (object == this) {
                sameSame = true;
            } else if (object instanceof Tip) {
                Tip other = (Tip) object;
                sameSame = title.equals(other.getTitle());
            }
        }

        return sameSame;
    }

    @Override
    public int hashCode() {
        // Hashes the title alone, in line with equals, and uses 0 for a null title.
        return title == null ? 0 : title.hashCode();
    }

    /**
     * Gives "m" for MALE, "f" for FEMALE, and an empty string for NOT_SPECIFIED or null.
     */
    public String getGenderCode() {
        return targetGender == null ? "" : targetGender.toString();
    }
}
