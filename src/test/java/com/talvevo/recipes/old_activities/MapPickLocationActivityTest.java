/*
 * Drives the location picker screen under Robolectric. The geocoder shadow is primed with one
 * Milano address and the location manager shadow with a GPS fix at the same coordinates.
 * Fine-location permission is granted before anything is clicked. Clicking locate-me must fill the
 * search field and the address label from that address. Clicking done must finish the activity
 * with RESULT_OK and put the place string, the address line and the location into the result
 * extras.
 */
package com.talvevo.recipes.old_activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_data.old_model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location picker: locate-me looks up the last known location; done hands back the place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapPickLocationActivityTest {

    @Test
    public void locateMeReturnsThePlace() {
        // A plain Activity built by Robolectric supplies the Context for the intent, and the User
        // passed is a fresh, empty one.
        Intent intent = MapPickLocationActivity.createIntent(
                Robolectric.buildActivity(Activity.class).get(), new User());
        MapPickLocationActivity activity = Robolectric.buildActivity(MapPickLocationActivity.class, intent)
                .setup().get();

        Address address = new Address(Locale.ITALY);
        address.setLatitude(45.46);
        address.setLongitude(9.19);
        address.setLocality("Milano");
        address.setCountryName("Italy");
        address.setAddressLine(0, "Via Roma 1, Milano");
        shadowOf(activity.geocoder).setFromLocation(Collections.singletonList(address));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix uses the same 45.46, 9.19 as the address, and the GPS provider is enabled and
        // given it as its last known location.
        Location lastKnown = new Location(LocationManager.GPS_PROVIDER);
        lastKnown.setLatitude(45.46);
        lastKnown.setLongitude(9.19);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, lastKnown);

        // The assertions run right after the click, so the priming above has to happen before it.
        activity.findViewById(R.id.iv_locate_me).performClick();
        assertEquals("Milano, Italy", ((EditText) activity.findViewById(R.id.et_search_location)).getText().toString());
        assertEquals("Via Roma 1, Milano", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());

        // Idles the main looper so any work posted by the lookup has run before done is clicked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.fab_done).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Milano, Italy", result.getStringExtra("KEY_LOCATION_STRING"));
        assertEquals("Via Roma 1, Milano", result.getStringExtra("KEY_ADDRESS"));
        // Latitude is compared within 0.001; 45.46 is the value shared by the fix and the address.
        assertEquals(45.46, ((Location) result.getParcelableExtra("KEY_LOCATION")).getLatitude(), 0.001);
    }
}
