/*
 * Lets the user choose a place and returns it to the caller. The values start from the passed
 * User's last location, country and location name. A searched place picked from the list in
 * svContainer, or the device's newest last-known fix, replaces them through onAddressSelected. The
 * done button sends the three current values back with RESULT_OK, even when nothing changed or
 * they are null. The back arrow finishes without setting a result.
 */
package com.talvevo.recipes.old_activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.SearchEditText;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_ui.LocationSearchViewWithListLayout;

import java.io.IOException;
import java.util.List;

/**
 * Picks the user's place: a typed place is looked up and listed, locate-me takes the last known
 * location, and done returns KEY_LOCATION_STRING, KEY_LOCATION and KEY_ADDRESS.
 */
public class MapPickLocationActivity extends AppCompatActivity
        implements LocationSearchViewWithListLayout.AddressListener {

    private static final String KEY_USER = "KEY_USER";
    /**
     * Request code checked in onRequestPermissionsResult to resume locateMe after the permission
     * dialog.
     */
    private static final int REQUEST_LOCATION = 88;

    @BindView(R.id.iv_back_arrow)
    ImageView ivBackArrow;
    @BindView(R.id.et_search_location)
    SearchEditText etSearchLocation;
    @BindView(R.id.iv_locate_me)
    ImageView ivLocateMe;
    @BindView(R.id.sv_location)
    LocationSearchViewWithListLayout svContainer;
    @BindView(R.id.iv_sticky_pin)
    ImageView ivStickyPin;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.fab_done)
    FloatingActionButton fabDone;

    Geocoder geocoder;
    private Location location;
    private String locationString;
    private String address;

    public static Intent createIntent(Activity activity, User user) {
        Intent intent = new Intent(activity, MapPickLocationActivity.class);
        intent.putExtra(KEY_USER, user);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_pick_location);
        ButterKnife.bind(this);
        geocoder = new Geocoder(this);

        User user = getIntent().getParcelableExtra(KEY_USER);
        if (user != null) {
            // Prefilling means done returns the user's saved values when nothing new is picked;
            // without a User all three stay null.
            location = user.lastLocation;
            locationString = user.country;
            address = user.locationName;
        }
        tvAddress.setText(address);
        etSearchLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPlace(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                // No result is set, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.iv_locate_me:
                locateMe();
                break;
            case R.id.fab_done:
                Intent data = new Intent();
                data.putExtra("KEY_LOCATION_STRING", locationString);
                data.putExtra("KEY_LOCATION", location);
                data.putExtra("KEY_ADDRESS", address);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private void searchPlace(String query) {
        // The editor listener trims the query, so blank input does nothing.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        try {
            // Asks for at most five matches and lists them. An I/O failure of the geocoder shows
            // the same not-found message as finding no match.
            List<Address> found = geocoder.getFromLocationName(query, 5);
            if (found == null || found.isEmpty()) {
                Toast.makeText(this, R.string.map_pick_location_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            svContainer.showAddresses(found, this);
        } catch (IOException e) {
            Toast.makeText(this, R.string.map_pick_location_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    private void locateMe() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous; onRequestPermissionsResult calls locateMe again once
            // access is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        // Keeps the newest fix among the enabled providers. Example: a fix with time 1000 from one
        // provider and one with time 2000 from another gives the one at 2000.
        for (String provider : manager.getProviders(true)) {
            Location candidate = manager.getLastKnownLocation(provider);
            if (candidate != null && (last == null || candidate.getTime() > last.getTime())) {
                last = candidate;
            }
        }
        if (last == null) {
            Toast.makeText(this, R.string.map_pick_location_unknown, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // One reverse-geocoded result is enough. On success, onAddressSelected replaces
            // location with the geocoder's coordinates and fills in the place name and address.
            List<Address> found = geocoder.getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                onAddressSelected(found.get(0));
                return;
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.map_pick_location_unknown, Toast.LENGTH_SHORT).show();
            return;
        }
        // When no address is found only the raw fix is kept, so locationString and address keep
        // their previous values.
        location = last;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted; a denial leaves everything
        // unchanged.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locateMe();
        }
    }

    @Override
    public void onAddressSelected(Address selected) {
        location = new Location("geocoder");
        location.setLatitude(selected.getLatitude());
        location.setLongitude(selected.getLongitude());
        // Example: locality "Porto" and country "Portugal" give "Porto, Portugal". With no
        // locality the result is "Portugal", and with no country it is "Porto". With neither, it
        // is whatever getCountryName returns.
        locationString = TextUtils.isEmpty(selected.getLocality())
                ? selected.getCountryName()
                : selected.getLocality() + (TextUtils.isEmpty(selected.getCountryName()) ? "" : ", " + selected.getCountryName());
        // Only the first address line is kept; the search field and the address label then both
        // show the picked place.
        address = selected.getAddressLine(0);
        etSearchLocation.setText(locationString);
        tvAddress.setText(address);
    }
}
