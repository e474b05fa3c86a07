package com.talvevo.recipes.old_data.old_model;

import android.location.Location;

import com.talvevo.recipes.data.model.Gender;

/**
 * A user's entry under UsersExtras, as UserExtrasParser reads it (one field a column).
 */
public class UserExtras {

    public Gender gender;
    public String description;
    public int profileColor;
    public Location location;
    public String locationString;
    public String locationAddress;
    public String occupation;
    public String birthday;
    public String website;

    public UserExtras() {
    }
}
