/*
 * Copies profile fields between a User and extras storage. toExtrasMap writes them as strings
 * under FirebaseColumn keys, and applyExtras copies a UserExtras object's fields back onto a User.
 * Both use the same pairing of fields to columns, for example zipCode with the description column
 * and points with the profile color column, so the two methods must be changed together.
 */
package com.talvevo.recipes.old_utils;

import android.location.Location;

import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_model.UserExtras;

import java.util.HashMap;
import java.util.Map;

public final class UserExtrasMapper {

    public static Map<String, String> toExtrasMap(User user) {

        Map<String, String> map = new HashMap<>();

        String locationString = "";
        Location lastLocation = user.lastLocation;
        if (lastLocation != null) {
            // The location is stored as "latitude;longitude", for example "45.0;7.5", or as an
            // empty string when the user has none.
            locationString = String.valueOf(lastLocation.getLatitude()) + ";" + String.valueOf(lastLocation.getLongitude());
        }

        map.put(FirebaseColumn.USER_EXTRAS_ID.getColumnName(), user.displayName);
        map.put(FirebaseColumn.USER_EXTRAS_DESCRIPTION.getColumnName(), user.zipCode);
        // gender must be non-null, since toString is called on it directly.
        map.put(FirebaseColumn.USER_EXTRAS_GENDER.getColumnName(), user.gender.toString());
        map.put(FirebaseColumn.USER_EXTRAS_PROFILE_COLOR.getColumnName(), String.valueOf(user.points));
        map.put(FirebaseColumn.USER_EXTRAS_LOCATION_STRING.getColumnName(), user.country);
        map.put(FirebaseColumn.USER_EXTRAS_LOCATION.getColumnName(), locationString);
        map.put(FirebaseColumn.USER_EXTRAS_LOCATION_ADDRESS.getColumnName(), user.locationName);
        map.put(FirebaseColumn.USER_EXTRAS_OCCUPATION.getColumnName(), user.bio);
        map.put(FirebaseColumn.USER_EXTRAS_BIRTHDAY.getColumnName(), user.occupation);
        map.put(FirebaseColumn.USER_EXTRAS_WEBSITE.getColumnName(), user.notes);

        return map;
    }

    public static void applyExtras(User user, UserExtras extras) {

        // displayName is not copied back here, and lastLocation receives the extras' Location
        // object directly.
        user.gender = extras.gender;
        user.zipCode = extras.description;
        user.lastLocation = extras.location;
        user.country = extras.locationString;
        user.locationName = extras.locationAddress;
        user.bio = extras.occupation;
        user.occupation = extras.birthday;
        user.notes = extras.website;
        user.points = extras.profileColor;
    }
}
