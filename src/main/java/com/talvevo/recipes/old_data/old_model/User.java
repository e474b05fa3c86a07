package com.talvevo.recipes.old_data.old_model;

import android.location.Location;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.talvevo.recipes.data.model.Gender;

/**
 * The signed-in user's profile. The app uses the fields under names other than their meaning, and
 * consistently so: displayName holds the Firebase uid, city the email address, email the shown
 * name, phone the password, website the photo URL, points the profile colour (an ItemColor
 * ordinal), zipCode the description, country the location text, locationName the address, bio
 * the occupation, occupation the birthday and notes the web site. The gender is not specified
 * until the user's UsersExtras say it.
 */
public class User implements Parcelable {

    public String displayName;
    public String email;
    public String city;
    public String phone;
    public String password;
    public String repeatPassword;
    public String username;
    public Gender gender = Gender.NOT_SPECIFIED;
    public Uri avatarUri;
    public String website;
    public int points;
    public String zipCode;
    public String description;
    public String country;
    public String locationName;
    public Location lastLocation;
    public String bio;
    public String occupation;
    public String notes;

    public User() {
    }

    /**
     * Forgets the saved address and its coordinates.
     */
    public void clearLocation() {
        locationName = null;
        lastLocation = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(email);
        dest.writeString(city);
        dest.writeString(phone);
        dest.writeString(password);
        dest.writeString(repeatPassword);
        dest.writeString(username);
        // The gender goes by name, null as null.
        dest.writeString(gender != null ? gender.name() : null);
        dest.writeParcelable(avatarUri, flags);
        dest.writeString(website);
        dest.writeInt(points);
        dest.writeString(zipCode);
        dest.writeString(description);
        dest.writeString(country);
        dest.writeString(locationName);
        dest.writeParcelable(lastLocation, flags);
        dest.writeString(bio);
        dest.writeString(occupation);
        dest.writeString(notes);
    }

    protected User(Parcel in) {
        displayName = in.readString();
        email = in.readString();
        city = in.readString();
        phone = in.readString();
        password = in.readString();
        repeatPassword = in.readString();
        username = in.readString();
        String genderName = in.readString();
        gender = genderName != null ? Gender.valueOf(genderName) : null;
        avatarUri = in.readParcelable(Uri.class.getClassLoader());
        website = in.readString();
        points = in.readInt();
        zipCode = in.readString();
        description = in.readString();
        country = in.readString();
        locationName = in.readString();
        lastLocation = in.readParcelable(Location.class.getClassLoader());
        bio = in.readString();
        occupation = in.readString();
        notes = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
