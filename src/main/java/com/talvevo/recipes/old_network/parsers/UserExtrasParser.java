/*
 * Builds a UserExtras from a DataSnapshot whose value is a map of string fields keyed by
 * FirebaseColumn names. Along the way it normalises gender, profile colour, location and location
 * text. parse sets the public extras field only after every field converts, and a non-map value
 * leaves extras as it was. The parser reports the USERS_EXTRA table, a limit of 1 and no user id.
 */
package com.talvevo.recipes.old_network.parsers;

import android.location.Location;
import android.text.TextUtils;

import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.TableName;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.old_data.old_model.UserExtras;
import com.google.firebase.database.DataSnapshot;

import java.util.Map;

public final class UserExtrasParser implements ResultParser {

    /**
     * Stays null until a parse succeeds, and a later failing parse keeps the previous value.
     */
    public UserExtras extras;

    public UserExtrasParser() {
    }

    @Override
    public String getTableName() {
        return TableName.USERS_EXTRA.getTableName();
    }

    @Override
    public void parse(Object data) throws Exception {
        DataSnapshot dataSnapshot = (DataSnapshot) data;
        Object value = dataSnapshot.getValue();

        if (value instanceof Map) {
            Map map = (Map) value;
            // Each cast assumes a String. A number or nested map under any of these keys throws
            // ClassCastException before anything is stored, and absent keys give null.
            String extrasGender = (String) map.get(FirebaseColumn.USER_EXTRAS_GENDER.getColumnName());
            String extrasDescription = (String) map.get(FirebaseColumn.USER_EXTRAS_DESCRIPTION.getColumnName());
            String extrasProfileColor = (String) map.get(FirebaseColumn.USER_EXTRAS_PROFILE_COLOR.getColumnName());
            String extrasLocation = (String) map.get(FirebaseColumn.USER_EXTRAS_LOCATION.getColumnName());
            String extrasLocationHumanString = (String) map.get(FirebaseColumn.USER_EXTRAS_LOCATION_STRING.getColumnName());
            String extrasLocationAddress = (String) map.get(FirebaseColumn.USER_EXTRAS_LOCATION_ADDRESS.getColumnName());
            String extrasBirthday = (String) map.get(FirebaseColumn.USER_EXTRAS_BIRTHDAY.getColumnName());
            String extrasOccupation = (String) map.get(FirebaseColumn.USER_EXTRAS_OCCUPATION.getColumnName());
            String extrasWebsite = (String) map.get(FirebaseColumn.USER_EXTRAS_WEBSITE.getColumnName());

            UserExtras userExtras = new UserExtras();

            Gender gender;

            // Only an exact "f" or "female" maps to FEMALE. Null, empty or any other text, "F"
            // included, becomes MALE.
            if (!TextUtils.isEmpty(extrasGender)) {
                switch (extrasGender) {
                    case "f":
                    case "female":
                        gender = Gender.FEMALE;
                        break;
                    default:
                        gender = Gender.MALE;
                }
            } else {
                gender = Gender.MALE;
            }

            userExtras.gender = gender;
            userExtras.description = extrasDescription;
            // A missing colour leaves profileColor at its default. A non-numeric colour makes
            // Integer.valueOf throw NumberFormatException, so extras is left unset.
            if (!TextUtils.isEmpty(extrasProfileColor)) {
                userExtras.profileColor = Integer.valueOf(extrasProfileColor);
            }

            // location is stored as "latitude;longitude"
            Location location = null;
            // For example, "52.5;13.4" gives latitude 52.5 and longitude 13.4, and a value without
            // ';' leaves location null. With ";" or "52.5;" split drops trailing empty parts, so
            // indexing throws, and ";13" makes Double.valueOf("") throw.
            if (!TextUtils.isEmpty(extrasLocation) && extrasLocation.contains(";")) {
                String[] latLng = extrasLocation.split(";");
                // The provider name passed here only labels the Location object.
                location = new Location("reverseGeocoded");
                location.setLatitude(Double.valueOf(latLng[0]));
                location.setLongitude(Double.valueOf(latLng[1]));
            }
            userExtras.location = location;

            // Absent text becomes empty rather than null, so locationString is never null after
            // parse. Address, occupation, birthday and website keep null when absent.
            String locationHumanString = "";

            if (!TextUtils.isEmpty(extrasLocationHumanString)) {
                locationHumanString = extrasLocationHumanString;
            }

            userExtras.locationString = locationHumanString;
            userExtras.locationAddress = extrasLocationAddress;
            userExtras.occupation = extrasOccupation;
            userExtras.birthday = extrasBirthday;
            userExtras.website = extrasWebsite;

            extras = userExtras;
        }
    }

    @Override
    public int getLimit() {
        return 1;
    }

    @Override
    public String getUserId() {
        return null;
    }
}
