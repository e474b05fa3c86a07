/*
 * Runs the first sign-in step: the user picks one of two cook figures as gender, types a short
 * description and a location, and the result goes to a host that implements Step1Listener. The
 * host supplies the User in onCreateView. The fragment writes the screen state back into that same
 * object before calling saveUser on state save and continueWithUser on continue. Tapping the
 * location icon starts a chain: a permission request, then a location settings check, then either
 * a direct fetch, a connect that ends in onConnected, or a settings dialog whose result comes back
 * through onActivityResult. The fetched Location is kept in lastLocation and turned into a place
 * name with Geocoder, and a text watcher drops it once the user edits the location text.
 */
package com.talvevo.recipes.old_fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.PermissionRequester;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_utils.DrawableUtils;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.Validator;
import com.talvevo.recipes.old_utils.ViewUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Receives permission results, Google API connection events and the location settings result
 * itself, so each step of the location chain calls back into this fragment.
 */
@TrackedScreen(name = "FragmentSignInStep1")
public class SignInStep1Fragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<LocationSettingsResult> {
    /**
     * Argument key read in onCreateView. When true, the already-member link is hidden, the button
     * shows the send label and permission request codes are masked to their low 8 bits.
     */
    private static final String KEY_AFTER_SOCIAL_LOGIN = "KEY_AFTER_SOCIAL_LOGIN";
    /**
     * Static, so every instance shares it. Alpha goes from 1.0 to 1.0, so the view stays fully
     * visible for the 500 ms set in onCreateView. It is returned as the exit animation while
     * nested in a parent fragment.
     */
    private static final Animation fadeAnimation = new AlphaAnimation(1.0f, 1.0f);
    @BindView(R.id.fl_snackbar_container)
    View snackBarContainer;
    @BindView(R.id.iv_woman_cook_circular_overlay)
    View womanOverlay;
    @BindView(R.id.iv_man_cook_circular_overlay)
    View manOverlay;
    @BindView(R.id.til_user_description)
    TextInputLayout tilUserDescription;
    @BindView(R.id.btn_sign_in_continue)
    Button btnContinue;
    @BindView(R.id.tv_already_member)
    TextView tvAlreadyMember;
    @BindView(R.id.et_user_description)
    EditText etUserDescription;
    @BindView(R.id.et_location)
    EditText etUserLocation;

    /**
     * Set in onAttach to the parent fragment or the host activity, and cleared in onDestroy.
     */
    private Step1Listener listener;
    /**
     * Its callback field is set in onResume and onRequestPermissionsResult and cleared in onPause.
     */
    private PermissionRequester permissionHelper;
    private boolean afterSocialLogin;
    /**
     * The host's User object, edited in place rather than copied before it is passed back.
     */
    private User user;

    /**
     * Connected from onStart to onStop; the settings check and getLastLocation both go through it.
     */
    private GoogleApiClient apiClient;
    /**
     * Used here only to build settingsRequest; the fetch itself reads the last known location.
     */
    private LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    /**
     * Coordinates behind the current location text. Null when the text was typed by hand or no fix
     * was found.
     */
    private Location lastLocation;
    /**
     * True from a permission grant until requestLastLocation runs, so onConnected fetches only
     * when the user asked.
     */
    private boolean locationPending;

    // A tap on the trailing location icon asks for the location permission
    private View.OnTouchListener locationTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the finger release counts. Other actions return false so the EditText still
            // handles them.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }

            // Index 2 is the right-hand drawable set in onCreateView. Example: a 600 px wide field
            // with a 48 px icon reacts to touches at x >= 552.
            if (event.getX() >= (etUserLocation.getWidth() - etUserLocation.getCompoundDrawables()[2].getBounds().width())) {
                permissionHelper.requestPermissionFromFragment(SignInStep1Fragment.this, PermissionRequester.PermissionType.LOCATION_REQUEST, snackBarContainer);

                // Consumes the release so the tap on the icon is not also handled by the EditText.
                return true;
            }

            return false;
        }
    };

    private TextWatcher locationWatcher = new EmptyTextWatcher() {
        // Text that the pending edit will overwrite, kept for the comparison in onTextChanged.
        private String replaced;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            // The count characters starting at start are the ones about to be replaced.
            replaced = s.subSequence(start, start + count).toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);

            // Clears the stored coordinates only when an edit changes the text. Typing one
            // character clears them, and so does replacing 3 characters with 3 others; the view
            // restoring the same text keeps them.
            if (lastLocation != null && !TextUtils.equals(replaced, s.subSequence(start, start + count))) {
                lastLocation = null;
            }
        }
    };

    /**
     * The flag travels in the arguments bundle, so onCreateView can read it there.
     */
    public static Fragment newInstance(boolean afterSocialLogin) {
        SignInStep1Fragment frag = new SignInStep1Fragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_AFTER_SOCIAL_LOGIN, afterSocialLogin);
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The string resource is passed to the requester, which takes snackBarContainer as the
        // place to show it in.
        permissionHelper = new PermissionRequester(R.string.permission_location_sign_in_snackbar);

        Activity activity = getActivity();

        // Connection results come back to this fragment's onConnected, onConnectionSuspended and
        // onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // One second fastest interval, two updates and high accuracy. The settings check judges
        // the device settings against these values.
        locationRequest = new LocationRequest()
                .setFastestInterval(1000)
                .setNumUpdates(2)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        settingsRequest = builder.build();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A nested fragment reports to its parent; otherwise the host activity must implement
            // Step1Listener.
            Fragment parent = getParentFragment();

            if (parent != null) {
                listener = (Step1Listener) parent;
            } else {
                listener = (Step1Listener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment() + " must implement FragmentContainer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_step1, container, false);
        bindViews(this, view);

        Bundle extras = getArguments();
        // Read here because arguments set in newInstance are always present for instances built
        // that way.
        afterSocialLogin = extras.getBoolean(KEY_AFTER_SOCIAL_LOGIN);

        // Sets the duration on the shared static animation each time a view is created.
        fadeAnimation.setDuration(500);

        tilUserDescription.setCounterEnabled(true);
        tilUserDescription.setCounterMaxLength(120);

        // A normal sign-in shows the underlined already-member link and the continue label. After
        // a social login the link is hidden but keeps its space.
        if (!afterSocialLogin) {
            tvAlreadyMember.setPaintFlags(tvAlreadyMember.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            btnContinue.setText(R.string.sign_in_continue);
        } else {
            tvAlreadyMember.setVisibility(View.INVISIBLE);
            btnContinue.setText(R.string.sign_in_send);
        }

        Drawable tintedDrawable = DrawableUtils.getTintedDrawable(getActivity(), R.drawable.ic_vector_my_location_white, R.color.color_primary);
        etUserLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedDrawable, null);
        // Puts the location icon on the right and makes it tappable through locationTouchListener.
        etUserLocation.setOnTouchListener(locationTouchListener);

        ViewUtils.tintButton(btnContinue, R.color.color_primary);
        ViewUtils.tintEditText(etUserDescription, R.color.edit_text_color);
        ViewUtils.tintEditText(etUserLocation, R.color.edit_text_color);

        // Relies on onAttach having set listener; the returned user may be null, which leaves the
        // fields empty.
        user = listener.getSignInUser();

        if (user != null) {
            // An overlay covers the figure that is not chosen. MALE shows the woman's overlay, and
            // both FEMALE and NOT_SPECIFIED show the man's.
            switch (user.gender) {
                case NOT_SPECIFIED:
                case FEMALE:
                    manOverlay.setVisibility(View.VISIBLE);
                    womanOverlay.setVisibility(View.GONE);
                    break;
                case MALE:
                    manOverlay.setVisibility(View.GONE);
                    womanOverlay.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // The description field is filled from user.zipCode, and saveInputs writes it back
            // there.
            String details = user.zipCode;

            if (!TextUtils.isEmpty(details)) {
                etUserDescription.setText(details);
            }

            details = user.locationName;

            if (!TextUtils.isEmpty(details)) {
                // Detached so that setting the saved name does not reach the watcher. It is
                // attached again in onViewCreated, after the text is in place.
                etUserLocation.removeTextChangedListener(locationWatcher);
                etUserLocation.setText(details);
            }
        }

        // Restored after the text is set, so the saved coordinates stay paired with the saved
        // name.
        lastLocation = user != null ? user.lastLocation : null;

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etUserLocation.addTextChangedListener(locationWatcher);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connection is asynchronous. If a fetch is pending, it runs in onConnected.
        apiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The permission callback exists only while resumed, so a grant can start a location fetch
        // only then.
        bindPermissionCallback();
    }

    @Override
    public void onPause() {
        super.onPause();

        permissionHelper.callback = null;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Disconnects only a client that is connected or connecting, so a stop without a started
        // connection does nothing here.
        if (apiClient.isConnected() || apiClient.isConnecting()) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Inputs are copied into user first so the host saves the current screen state.
        saveInputs();
        listener.saveUser(user);
    }

    private void saveInputs() {
        // Returns early without a user or without bound views, where womanOverlay is null.
        if (user == null || womanOverlay == null) {
            return;
        }

        // A visible woman overlay means the man was chosen, so MALE. Any other state is saved as
        // FEMALE, which turns NOT_SPECIFIED into FEMALE.
        user.gender = womanOverlay.getVisibility() == View.VISIBLE ? Gender.MALE : Gender.FEMALE;
        user.zipCode = etUserDescription.getText().toString().trim();
        user.locationName = etUserLocation.getText().toString().trim();
        user.lastLocation = lastLocation;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result can arrive while the callback is null after onPause, so it is bound again
        // before the result is handed on.
        bindPermissionCallback();

        int requestCodeToUse = requestCode;

        if (afterSocialLogin) {
            // Only the low 8 bits are kept. Example: 0x0105 becomes 0x05.
            requestCodeToUse &= 0xFF;
        }

        permissionHelper.onRequestPermissionsResult(requestCodeToUse, grantResults);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering, or not nested, uses the default animation; a nested fragment that is leaving
        // gets the hold-visible fadeAnimation.
        if (enter || getParentFragment() == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            return fadeAnimation;
        }
    }

    private void bindPermissionCallback() {
        PermissionRequester.PermissionCallback requesterCallback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The flag is cleared when the fetch runs, so only a pending request makes
                // onConnected fetch the location.
                locationPending = true;

                // The outcome arrives in onResult, which fetches, connects or shows the settings
                // dialog.
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequest);
                result.setResultCallback(SignInStep1Fragment.this);
            }

            // A denial leaves the location field as it is.
            @Override
            public void onPermissionDenied() {
            }
        };

        permissionHelper.callback = requesterCallback;
    }

    @OnClick({R.id.btn_sign_in_continue, R.id.fl_woman_cook_container, R.id.fl_man_cook_container, R.id.tv_already_member})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_in_continue:
                KeyboardUtils.hideKeyboard(getActivity());

                // Passing clears any earlier error and tint before the user goes to the host;
                // failing shows the too-long error and highlights the field.
                if (Validator.isWithinLimit(etUserDescription.getText().toString().trim())) {
                    ViewUtils.tintEditText(etUserDescription, R.color.edit_text_color);
                    tilUserDescription.setError(null);

                    // Writes the screen into user before continueWithUser hands it on.
                    saveInputs();
                    listener.continueWithUser(user);
                } else {
                    tilUserDescription.setError(getString(R.string.profile_invalid_description_too_long));
                    ViewUtils.tintEditText(etUserDescription, R.color.color_primary);
                }

                break;
            case R.id.fl_woman_cook_container:
                manOverlay.setVisibility(View.VISIBLE);
                womanOverlay.setVisibility(View.GONE);
                // Sets gender at once. saveInputs later derives the same value from the overlays.
                user.gender = Gender.FEMALE;

                break;
            case R.id.fl_man_cook_container:
                manOverlay.setVisibility(View.GONE);
                womanOverlay.setVisibility(View.VISIBLE);
                user.gender = Gender.MALE;

                break;
            case R.id.tv_already_member:
                KeyboardUtils.hideKeyboard(getActivity());

                // Hands control to the host to clear this sign-in flow.
                listener.onClear();

                break;
            default:
                break;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Connects also happen on every onStart, so the flag limits fetching to a pending user
        // request.
        if (locationPending) {
            requestLastLocation();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once, and onConnected fetches again if a request is still pending.
        apiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    private void requestLastLocation() {
        // Cleared before any early return, so a failed or refused attempt is not retried on the
        // next connect.
        locationPending = false;

        // getLastLocation needs the fine location permission. Without it the method ends with no
        // message.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Returns the last known fix, which can be null when the device has none, for example
        // after location was just switched on.
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        Activity activity = getActivity();

        if (lastLocation == null) {
            Toast.makeText(activity, getString(R.string.location_failed), Toast.LENGTH_LONG).show();
            return;
        }

        // Stored on the user at once, so the coordinates survive even if geocoding fails.
        user.lastLocation = lastLocation;

        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());

        try {
            // Asks for at most one address for the coordinates. This can throw IOException when
            // the lookup fails.
            List<Address> addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);

            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);

                // Detached so the filled-in name does not clear the coordinates just fetched.
                etUserLocation.removeTextChangedListener(locationWatcher);

                String locality = address.getLocality();
                String countryName = address.getCountryName();

                // Both parts use the combined format, and one part alone is shown by itself. With
                // neither, the old text stays but lastLocation still holds the new fix.
                if (!TextUtils.isEmpty(locality) && !TextUtils.isEmpty(countryName)) {
                    etUserLocation.setText(getString(R.string.location_text, address.getLocality(), address.getCountryName()));
                } else if (!TextUtils.isEmpty(locality)) {
                    etUserLocation.setText(locality);
                } else if (!TextUtils.isEmpty(countryName)) {
                    etUserLocation.setText(countryName);
                }

                etUserLocation.addTextChangedListener(locationWatcher);
            } else {
                Toast.makeText(activity, getString(R.string.location_failed), Toast.LENGTH_LONG).show();
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A failed lookup shows the same message as a missing fix.
            Toast.makeText(activity, getString(R.string.location_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the settings dialog started in onResult. Any other code or a
        // cancel is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            requestLastLocation();
        }
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult settingsResult) {
        Status status = settingsResult.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // With no connection yet, connecting leads to onConnected, which fetches because
                // locationPending is still true.
                if (apiClient.isConnected()) {
                    requestLastLocation();
                } else {
                    apiClient.connect();
                }

                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Shows the system dialog to change the settings; an accepted change ends in
                    // onActivityResult with request code 1.
                    status.startResolutionForResult(getActivity(), 1);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Contract for the host: it supplies the user, stores it on state save, receives it on
     * continue and handles the already-member link.
     */
    public interface Step1Listener {
        void saveUser(User user);

        void continueWithUser(User user);

        void onClear();

        User getSignInUser();
    }
}
