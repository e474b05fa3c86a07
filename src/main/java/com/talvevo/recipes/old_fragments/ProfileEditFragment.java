/*
 * Shows the signed-in user's profile in an edit form and turns the form back into a changed User
 * object. onCreateView loads the current user, or restores it and an edited copy from saved state,
 * and showUser fills every view from it. Taps in onClick open the location picker activity, a date
 * dialog or the photo flow (storage permission, then picker, then square crop), and their results
 * come back through onActivityResult and listener callbacks that update the pending fields
 * (imageUri, imageRemoved, location, locationName, birthdayDate). buildUser then compares those
 * fields and the views against the original user snapshot. The host activity must implement
 * FragmentContainer, and the permission callback is attached only between onResume and onPause.
 */
package com.talvevo.recipes.old_fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.ViewModelPairListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.common.ui.view.ColoredCheckbox;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.colors.PermissionRequester;
import com.talvevo.recipes.colors.PhotoPicker;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.old_activities.MapPickLocationActivity;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_fragments.old_dialogs.AddPictureDialogFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.DatePickerDialogFragment;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.MediaUtils;
import com.talvevo.recipes.old_utils.ViewUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

/**
 * User Profile edit Fragment
 */
@TrackedScreen(name = "FragmentProfileEdit")
public class ProfileEditFragment extends BaseFragment
        implements ActivityCompat.OnRequestPermissionsResultCallback, ViewModelPairListener,
        AddPictureDialogFragment.AddPictureListener, DatePickerDialogFragment.DateSelectionListener {
    public static final String TAG = "ProfileEditFragment";

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreateView; both sides must
     * use the same key for each value.
     */
    private static final String KEY_COLOR = "KEY_COLOR";
    private static final String KEY_REMOVED_IMAGE = "KEY_REMOVED_IMAGE";
    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_MODIFIED_USER = "KEY_MODIFIED_USER";
    private static final String KEY_BIRTHDAY_DATE = "KEY_BIRTHDAY_DATE";
    /**
     * Request code for the location picker started in onClick; onActivityResult matches on it.
     */
    private static final int REQUEST_PICK_ADDRESS = 1234;
    /**
     * The three codes below are handled as one group in onActivityResult and passed on to the
     * PhotoPicker.
     */
    private static final int REQUEST_TAKE_PHOTO = 999;
    private static final int REQUEST_CROP = 6709;
    private static final int RESULT_LOAD_IMAGE = 9162;

    /**
     * Host activity, cast in onAttach and cleared in onDestroy; used only to get the color for the
     * birthday dialog.
     */
    private FragmentContainer container;
    /**
     * Snapshot of the user before editing, assigned only in onCreateView; createBaseUser and
     * buildUser compare edits against it.
     */
    private User user;
    /**
     * Chosen by ordinal from user.points on a fresh start and replaced by onViewModelsChanged;
     * every tint in applyColorTheme comes from it.
     */
    public ItemColor colorTheme;
    public String photoUrl;

    /**
     * Pending location picked on the map; buildUser compares locationName against country and
     * location against lastLocation.
     */
    private String locationName;
    private Location location;
    /**
     * Birthday as a "year:month:day" string from onDateSet, "" after onDateRemoved, or the user's
     * occupation value when the form is first filled.
     */
    private String birthdayDate;
    /**
     * True only when the user removed the picture and the original user had a website (avatar URL)
     * value.
     */
    private boolean imageRemoved;
    /**
     * Local cropped image; when set it takes precedence over the remote avatar in showUser and is
     * copied into avatarUri by buildUser.
     */
    private Uri imageUri;
    @BindView(R.id.fl_snackbar_container)
    ViewGroup snackBarContainer;
    @BindView(R.id.iv_profile_image)
    CircleImageView ivProfileImage;
    @BindView(R.id.iv_camera_placeholder)
    ImageView ivCameraPlaceholder;
    @BindView(R.id.ic_locate_me)
    ImageView ivLocateMe;
    @BindView(R.id.iv_man_cook_circular)
    ImageView ivManCircular;
    @BindView(R.id.iv_woman_cook_circular)
    ImageView ivWomanCircular;
    @BindView(R.id.et_profile_nickname)
    public EditText etProfileNickname;
    @BindView(R.id.et_user_description)
    public EditText etUserDescription;
    @BindView(R.id.et_user_occupation)
    EditText etUserOccupation;
    @BindView(R.id.et_user_location)
    EditText etUserLocation;
    @BindView(R.id.et_user_location_address)
    EditText etUserAddress;
    @BindView(R.id.et_user_birthday)
    EditText etUserBirthday;
    @BindView(R.id.et_user_email)
    EditText etUserEmail;
    @BindView(R.id.cb_save_address)
    ColoredCheckbox cbSaveAddress;
    @BindView(R.id.et_user_website)
    EditText etUserWebsite;
    @BindView(R.id.til_profile_nickname)
    public TextInputLayout tilProfileNickname;
    @BindView(R.id.til_user_description)
    public TextInputLayout tilUserDescription;
    @BindView(R.id.til_user_location)
    TextInputLayout tilUserLocation;
    @BindView(R.id.tv_privacy_title)
    TextView tvPrivacyTitle;
    @BindView(R.id.cv_email_container)
    CardView cvEmailContainer;
    @BindView(R.id.ll_address_container)
    ViewGroup vgAddressContainer;
    @BindView(R.id.cv_location_container)
    CardView cvLocationContainer;
    @BindView(R.id.iv_man_cook_circular_overlay)
    View manOverlay;
    @BindView(R.id.iv_woman_cook_circular_overlay)
    View womanOverlay;

    private PhotoPicker imagePicker;

    /**
     * Receives the two steps of the photo flow: a chosen file is sent to the cropper, and the crop
     * result becomes the pending avatar.
     */
    private PhotoPicker.PhotoResultListener imagePickerListener = new PhotoPicker.PhotoResultListener() {
        @Override
        public final void onPhotoSelected(Uri fileUri) {
            FragmentActivity activity = getActivity();
            try {
                // Crops to a square and writes the result into a new file from
                // MediaUtils.createImageFile; if creating that file fails, the user sees a toast
                // and no crop starts.
                Crop.of(fileUri, Uri.fromFile(MediaUtils.createImageFile())).asSquare().start(activity);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, getString(R.string.crop_image_error),
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public final void onCropCompleted(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = Crop.getOutput(data);
                // A new image cancels any earlier removal, so buildUser reports the new avatar and
                // does not also clear it.
                imageRemoved = false;
                ProfileEditFragment.this.imageUri = imageUri;
                ivProfileImage.setImageURI(imageUri);
                ivCameraPlaceholder.setVisibility(View.GONE);
            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(getActivity(), getString(R.string.crop_image_error),
                        Toast.LENGTH_LONG).show();
            }
        }
    };
    private PermissionRequester permissionRequester;

    public ProfileEditFragment() {
        // Required empty public constructor
    }

    public static ProfileEditFragment newInstance() {
        ProfileEditFragment fragment = new ProfileEditFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting here makes a host without FragmentContainer fail at attach time with a clear
            // message, not later on the birthday tap.
            container = (FragmentContainer) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);

        bindViews(this, view);

        permissionRequester = new PermissionRequester(R.string.permission_storage_user_image_snackbar);
        imagePicker = new PhotoPicker(imagePickerListener);

        setAllowEnterTransitionOverlap(true);

        // A fresh start reads the stored current user; a restart rebuilds the original snapshot
        // and the edited copy from the bundle.
        if (savedInstanceState == null) {
            user = CurrentUserProvider.getCurrentUser(getActivity());
            // The theme is the ItemColor at index user.points, so points of 2 pick the third
            // constant; a value outside the enum's range throws here.
            colorTheme = ItemColor.values()[user.points];
            locationName = user.country;
            location = user.lastLocation;
            showUser(user);
        } else {
            colorTheme = (ItemColor) savedInstanceState.getSerializable(KEY_COLOR);
            imageRemoved = savedInstanceState.getBoolean(KEY_REMOVED_IMAGE);
            // The unedited user is restored separately so buildUser still compares against the
            // values from before editing.
            user = savedInstanceState.getParcelable(KEY_USER);
            birthdayDate = savedInstanceState.getString(KEY_BIRTHDAY_DATE);

            // The picker restores its own state first, and any photo path it holds becomes
            // imageUri so showUser shows that image again.
            imagePicker.restoreState(savedInstanceState);
            String imagePath = imagePicker.getPhotoPath();
            if (!TextUtils.isEmpty(imagePath)) {
                imageUri = Uri.parse(imagePath);
            }

            // The edited copy is what the form shows, so changes typed before the restart are
            // kept; the original user is the fallback when the key is absent.
            User modifiedUser = savedInstanceState.getParcelable(KEY_MODIFIED_USER);
            if (modifiedUser == null) {
                modifiedUser = user;
            }
            locationName = modifiedUser.country;
            location = modifiedUser.lastLocation;
            showUser(modifiedUser);
        }

        // Assigned on both branches, after any restoreState call.
        imagePicker.tempPhotoPath = user.website;
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_COLOR, colorTheme);
        outState.putBoolean(KEY_REMOVED_IMAGE, imageRemoved);
        outState.putParcelable(KEY_USER, user);
        outState.putString(KEY_BIRTHDAY_DATE, birthdayDate);
        // With addAccount false, updateAddress always reports a change, so buildUser never returns
        // null here and the whole current form is saved.
        outState.putParcelable(KEY_MODIFIED_USER, buildUser(false));

        imagePicker.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission callback lives only while resumed, so a result that arrives later cannot
        // open the picture dialog on a paused fragment.
        registerPermissionListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(getActivity());
        permissionRequester.callback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        container = null;
    }

    /**
     * Fills the form using this mapping: email into the nickname field, zipCode into description,
     * country into location, bio into occupation, notes into website, locationName into address,
     * city into the email card and occupation into the birthday. configureFields runs first so the
     * length filter and error watcher are in place before any text is set.
     */
    private void showUser(User user) {
        configureFields();
        etProfileNickname.setText(user.email);
        // Moves the cursor to the end of the restored nickname.
        etProfileNickname.setSelection(etProfileNickname.getText().toString().length());

        FragmentActivity activity = getActivity();
        String avatarUrl = user.website;
        // A local cropped image takes precedence; the remote avatar URL loads only when no local
        // image is pending.
        if (imageUri != null) {
            ivProfileImage.setImageURI(imageUri);
            ivCameraPlaceholder.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.Builder builder = ImageLoader.newBuilder(activity);
            builder.url = avatarUrl;
            builder.fallbackTarget = new SimpleTarget<Object>() {
                @Override
                public final void onResourceReady(Object bitmap, Transition<? super Object> transition) {
                    // The view fields are checked before use because the image arrives
                    // asynchronously, after the request was made.
                    BitmapDrawable drawable = (BitmapDrawable) bitmap;
                    if (ivProfileImage != null && ivCameraPlaceholder != null) {
                        ivProfileImage.setImageDrawable(drawable);
                        ivCameraPlaceholder.setVisibility(View.GONE);
                    }
                }
            };
            builder.load();
        }

        // The selected gender is the card whose overlay is hidden. MALE hides the man overlay, and
        // FEMALE and NOT_SPECIFIED hide the woman overlay, so getGender reads NOT_SPECIFIED back
        // as FEMALE.
        switch (user.gender) {
            case MALE:
                manOverlay.setVisibility(View.GONE);
                womanOverlay.setVisibility(View.VISIBLE);
                break;
            case FEMALE:
            case NOT_SPECIFIED:
                manOverlay.setVisibility(View.VISIBLE);
                womanOverlay.setVisibility(View.GONE);
                break;
        }

        etUserDescription.setText(user.zipCode);
        etUserLocation.setText(user.country);
        etUserOccupation.setText(user.bio);
        etUserWebsite.setText(user.notes);
        showAddress(user.locationName);
        showEmail(user.city);
        // Keeps the raw stored value so buildUser can compare it and the date dialog can start
        // from it.
        birthdayDate = user.occupation;
        etUserBirthday.setText(ProfileViews.resolveText(getActivity(), birthdayDate));

        applyColorTheme();
    }

    /**
     * A non-empty address opens the address section with the save box checked; unchecking later
     * hides the section, and checking again does not show it.
     */
    private void showAddress(String locationName) {
        if (!TextUtils.isEmpty(locationName)) {
            if (vgAddressContainer.getVisibility() != View.VISIBLE) {
                vgAddressContainer.setVisibility(View.VISIBLE);
            }
            cbSaveAddress.setChecked(true);
            etUserAddress.setText(locationName);
            // The listener is attached after setChecked(true), so setting the initial state does
            // not run it.
            cbSaveAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        vgAddressContainer.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            vgAddressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With no email the privacy title and email card are both hidden, and the field keeps whatever
     * text it had.
     */
    private void showEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            tvPrivacyTitle.setVisibility(View.GONE);
            cvEmailContainer.setVisibility(View.GONE);
        } else {
            tvPrivacyTitle.setVisibility(View.VISIBLE);
            cvEmailContainer.setVisibility(View.VISIBLE);
            etUserEmail.setText(email);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // This result can arrive before onResume, so the callback is attached again before the
        // result is passed on.
        registerPermissionListener();
        permissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

    private PermissionRequester.PermissionCallback permissionListener = new PermissionRequester.PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            // The picture dialog opens half a second after the grant, through a Handler on the
            // calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imagePicker.showPictureDialog(getChildFragmentManager());
                }
            }, 500);
        }

        @Override
        public void onPermissionDenied() {
        }
    };

    private void registerPermissionListener() {
        permissionRequester.callback = permissionListener;
    }

    /**
     * Address results carry the location name, a Location and the address text as extras; a
     * missing result or missing extras leave the form as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_ADDRESS:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        locationName = extras.getString("KEY_LOCATION_STRING");
                        location = extras.getParcelable("KEY_LOCATION");

                        etUserLocation.setText(locationName);
                        showAddress(extras.getString("KEY_ADDRESS"));
                    }
                }
                break;
            case REQUEST_TAKE_PHOTO:
            case REQUEST_CROP:
            case RESULT_LOAD_IMAGE:
                // Photo, crop and gallery results are handed to the picker, which reports back
                // through imagePickerListener.
                imagePicker.onActivityResult(getActivity(), requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The nickname is limited to 30 characters, and its error slot is enabled and cleared. The
     * description shows a 120-character counter, but no filter here stops longer input.
     */
    private void configureFields() {
        tilProfileNickname.setErrorEnabled(true);
        tilProfileNickname.setError(null);
        InputFilter[] maxLength = {new InputFilter.LengthFilter(30)};
        etProfileNickname.setFilters(maxLength);
        watchFieldErrors(tilProfileNickname, etProfileNickname);

        tilUserDescription.setCounterEnabled(true);
        tilUserDescription.setCounterMaxLength(120);

        // Location, address and birthday cannot take focus but stay clickable, so a tap reaches
        // onClick and opens a picker instead of the keyboard.
        etUserLocation.setFocusable(false);
        etUserLocation.setClickable(true);
        etUserAddress.setFocusable(false);
        etUserAddress.setClickable(true);
        etUserBirthday.setFocusable(false);
        etUserBirthday.setClickable(true);

        // Removing the key listener and focus makes the email field read-only.
        etUserEmail.setKeyListener(null);
        etUserEmail.setFocusable(false);
        etUserEmail.setFocusableInTouchMode(false);
    }

    /**
     * Clears an existing error as soon as the field has text and tints it back to the theme color;
     * while no error is shown, typing changes nothing.
     */
    private void watchFieldErrors(final TextInputLayout textInputLayout, final EditText editText) {
        editText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public final void afterTextChanged(Editable et) {
                if (textInputLayout.getError() != null) {
                    if (!TextUtils.isEmpty(et.toString())) {
                        textInputLayout.setError(null);
                        ViewUtils.tintEditText(editText, ProfileViews.getProfileColorRes(colorTheme));
                    }
                }
            }
        });
    }

    /*
     *
     * UI data update
     *
     */
    @Override
    public final void onViewModelsChanged(ItemColor previous, ItemColor colorTheme) {
        // The previous color is ignored; the new theme is applied to every view and any nickname
        // error is cleared.
        this.colorTheme = colorTheme;
        applyColorTheme();
        clearNicknameError();
    }

    private void clearNicknameError() {
        tilProfileNickname.setError(null);
    }

    private void applyColorTheme() {
        FragmentActivity activity = getActivity();
        // colorRes is a resource id for the EditText and background helpers, and colorValue is the
        // resolved color int for border, filters and checkbox tint.
        int colorRes = ProfileViews.getProfileColorRes(colorTheme);
        int colorValue = ContextCompat.getColor(activity, colorRes);

        ivProfileImage.setBorderColor(colorValue);
        ivCameraPlaceholder.setColorFilter(colorValue, PorterDuff.Mode.SRC_ATOP);
        ivLocateMe.setColorFilter(colorValue, PorterDuff.Mode.SRC_ATOP);

        ViewUtils.tintEditText(etProfileNickname, colorRes);
        ViewUtils.tintEditText(etUserDescription, colorRes);
        ViewUtils.tintEditText(etUserLocation, colorRes);
        ViewUtils.tintEditText(etUserAddress, colorRes);
        ViewUtils.tintEditText(etUserOccupation, colorRes);
        ViewUtils.tintEditText(etUserBirthday, colorRes);
        ViewUtils.tintEditText(etUserWebsite, colorRes);
        ViewUtils.tintEditText(etUserEmail, colorRes);

        cbSaveAddress.setButtonTint(colorValue);

        ivWomanCircular.setBackgroundResource(colorRes);
        ivManCircular.setBackgroundResource(colorRes);
    }

    /**
     * Copies the original user, then overwrites each field whose form value differs and returns
     * the copy, or null when nothing differs. Strings are trimmed. Null is treated as "" for bio,
     * occupation and notes but not for email and zipCode: a null zipCode with an empty description
     * makes TextUtils.equals("", null) false, so the copy counts as changed with zipCode "".
     */
    public User buildUser(boolean addAccount) {
        User updatedUser = createBaseUser();

        // createBaseUser does not copy displayName, so it is copied here.
        updatedUser.displayName = user.displayName;

        boolean modified = false;
        String nickname = etProfileNickname.getText().toString().trim();
        if (!TextUtils.equals(updatedUser.email, nickname)) {
            updatedUser.email = nickname;
            modified = true;
        }

        if (imageUri != null) {
            updatedUser.avatarUri = imageUri;
            modified = true;
        }

        // Runs after the imageUri check, so when both are set the removal wins and avatarUri ends
        // up null.
        if (imageRemoved && !TextUtils.isEmpty(user.website)) {
            updatedUser.avatarUri = null;
            updatedUser.website = null;
            modified = true;
        }

        Gender gender = getGender();
        if (updatedUser.gender != gender) {
            updatedUser.gender = gender;
            modified = true;
        }

        String description = etUserDescription.getText().toString().trim();
        if (!TextUtils.equals(description, updatedUser.zipCode)) {
            updatedUser.zipCode = description;
            modified = true;
        }

        // The picked location name is stored in country, the same field the location view was
        // filled from.
        if (!TextUtils.equals(locationName, updatedUser.country)) {
            updatedUser.country = locationName;
            modified = true;
        }

        boolean addressModified = updateAddress(addAccount, updatedUser);
        if (addressModified) {
            modified = true;
        }

        String otherOccupation = etUserOccupation.getText().toString().trim();
        if (!TextUtils.equals(updatedUser.bio == null ? "" : updatedUser.bio, otherOccupation)) {
            updatedUser.bio = otherOccupation;
            modified = true;
        }

        // Example: a null stored occupation and no chosen date compare as "" against "", so
        // nothing changes.
        String birthdayDate = this.birthdayDate == null ? "" : this.birthdayDate;
        if (!TextUtils.equals(updatedUser.occupation == null ? "" : updatedUser.occupation, birthdayDate)) {
            updatedUser.occupation = birthdayDate;
            modified = true;
        }

        String website = etUserWebsite.getText().toString().trim();
        if (!TextUtils.equals(updatedUser.notes == null ? "" : updatedUser.notes, website)) {
            updatedUser.notes = website;
            modified = true;
        }

        if (modified) {
            return updatedUser;
        } else {
            return null;
        }
    }

    /**
     * Applies the address to the copy and reports whether it changed. With account false, used
     * when saving state, the address and any changed location are always copied and a change is
     * always reported. Otherwise a different address is saved when the box is checked and the
     * location is cleared when it is not. An unchanged address is also cleared when the visible
     * box is unchecked.
     */
    private boolean updateAddress(boolean account, User updatedUser) {
        boolean addressModified = false;
        String address = etUserAddress.getText().toString();
        if (!account) {
            updatedUser.locationName = address;
            if (isLocationChanged(updatedUser.lastLocation, location)) {
                updatedUser.lastLocation = location;
            }
            addressModified = true;
        } else {
            // A null stored address counts as "", so an empty field against a null address is not
            // seen as a change.
            String userAddress = updatedUser.locationName == null ? "" : updatedUser.locationName;
            if (!TextUtils.equals(address, userAddress)) {
                if (cbSaveAddress.isChecked()) {
                    updatedUser.locationName = address;
                    if (isLocationChanged(updatedUser.lastLocation, location)) {
                        updatedUser.lastLocation = location;
                    }
                } else {
                    updatedUser.clearLocation();
                }
                addressModified = true;
            } else if (cbSaveAddress.getVisibility() == View.VISIBLE && !cbSaveAddress.isChecked()) {
                updatedUser.clearLocation();
                addressModified = true;
            }
        }
        return addressModified;
    }

    /**
     * Both null means unchanged and exactly one null means changed; otherwise only latitude and
     * longitude are compared, by exact equality, so a shift of any size counts.
     */
    private static boolean isLocationChanged(Location l1, Location l2) {
        boolean changed = false;
        if (l1 == null && l2 == null) {
            changed = false;
        } else if (l1 == null || l2 == null) {
            changed = true;
        } else {
            boolean latitudeChanged = l1.getLatitude() != l2.getLatitude();
            if (latitudeChanged) {
                changed = true;
            }
            boolean longitudeChanged = l1.getLongitude() != l2.getLongitude();
            if (longitudeChanged) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Reads the selection from the overlays: a visible woman overlay means MALE, anything else
     * FEMALE.
     */
    private Gender getGender() {
        if (womanOverlay.getVisibility() == View.VISIBLE) {
            return Gender.MALE;
        }
        return Gender.FEMALE;
    }

    /**
     * avatarUri starts as null, so only a pending cropped image sets it in buildUser; displayName
     * and points are not copied here.
     */
    private User createBaseUser() {
        User user = new User();
        user.email = this.user.email;
        user.gender = this.user.gender;
        user.zipCode = this.user.zipCode;
        user.avatarUri = null;
        user.website = this.user.website;
        user.lastLocation = this.user.lastLocation;
        user.country = this.user.country;
        user.locationName = this.user.locationName;
        user.bio = this.user.bio;
        user.occupation = this.user.occupation;
        user.notes = this.user.notes;
        user.city = this.user.city;
        return user;
    }

    /**
     * Shows the error and tints the field with the dark primary color; clearLayoutError below
     * clears it and tints back to the color passed in.
     */
    public static void showLayoutError(TextInputLayout textInputLayout, String error) {
        textInputLayout.setError(error);
        ViewUtils.tintEditText(textInputLayout.getEditText(), R.color.color_primary_dark);
    }

    public static void clearLayoutError(TextInputLayout textInputLayout, int colorRes) {
        textInputLayout.setError(null);
        ViewUtils.tintEditText(textInputLayout.getEditText(), colorRes);
    }

    /*
     **
     *
     * Listener add photo
     *
     */
    @Override
    public final void onPictureCamera() {
        imagePicker.takePhoto(getActivity());
    }

    @Override
    public final void onPictureGallery() {
        PhotoPicker.pickImageFromGallery(getActivity());
    }

    @Override
    public final void onPictureRemove() {
        // The picker drops the removed photo's path, and imageUri is cleared so buildUser does not
        // resend it.
        imagePicker.currentPhotoPath = null;
        photoUrl = user.website;
        imageUri = null;
        // Removal counts only when the original user had an avatar URL; removing a newly picked
        // image when there was none reports no change.
        imageRemoved = !TextUtils.isEmpty(user.website);

        ivProfileImage.setImageURI(null);
        // A white fill replaces the image and the camera placeholder shows again.
        ivProfileImage.setImageResource(android.R.color.white);
        ivCameraPlaceholder.setVisibility(View.VISIBLE);
    }

    /*
     *
     * Listener add birthday date
     *
     */
    @Override
    public final void onDateSet(int year, int month, int day) {
        // No padding is added: onDateSet(1990, 4, 7) stores "1990:4:7", with the month as passed
        // in.
        birthdayDate = String.valueOf(year) + ":" + String.valueOf(month) + ":" + String.valueOf(day);
        etUserBirthday.setText(ProfileViews.resolveText(getActivity(), birthdayDate));
    }

    @Override
    public final void onDateRemoved() {
        // An empty string, not null, so buildUser compares "" against the stored value and a
        // stored birthday counts as removed.
        birthdayDate = "";
        etUserBirthday.setText("");
    }


    @OnClick({R.id.cv_location_container, R.id.et_user_location_address, R.id.et_user_location,
            R.id.iv_profile_image, R.id.et_user_birthday, R.id.fl_woman_cook_container,
            R.id.fl_man_cook_container})
    public void onClick(View v) {
        // Each tapped id is routed to one picker or toggle; location and birthday taps arrive here
        // because configureFields made those fields clickable but not focusable.
        Activity activity = getActivity();

        switch (v.getId()) {
            case R.id.iv_profile_image:
                KeyboardUtils.hideKeyboard(activity);
                // The photo flow starts only after the storage permission; a grant reaches
                // permissionListener, which opens the picture dialog.
                permissionRequester.requestPermissionFromFragment(this,
                        PermissionRequester.PermissionType.STORAGE_REQUEST, snackBarContainer);
                break;
            case R.id.et_user_location:
            case R.id.et_user_location_address:
            case R.id.cv_location_container: {
                KeyboardUtils.hideKeyboard(activity);
                // A temporary User carries the current theme ordinal, location, name, gender and
                // address text to the map screen.
                User user = new User();
                user.points = colorTheme.ordinal();
                user.lastLocation = location;
                user.country = locationName;
                user.gender = getGender();
                user.locationName = etUserAddress.getText().toString();

                View container = cvLocationContainer;
                View tilUserLocation = this.tilUserLocation;
                View ivLocateMe = this.ivLocateMe;
                View etUserAddress = this.etUserAddress;
                Intent intent = MapPickLocationActivity.createIntent(activity, user);
                // The shared-element transition runs only on Lollipop or later and only when the
                // navigation bar background view exists; otherwise the picker starts without it.
                if (DeviceUtils.isLollipopOrLater()) {
                    View decor = activity.getWindow().getDecorView();
                    View statusBarBg = decor.findViewById(android.R.id.navigationBarBackground);
                    if (statusBarBg != null && container != null && tilUserLocation != null) {
                        ActivityCompat.startActivityForResult(
                                activity,
                                intent,
                                REQUEST_PICK_ADDRESS,
                                ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        activity,
                                        Pair.create(statusBarBg, "android:navigation:background"),
                                        Pair.create(container,
                                                getString(R.string.transition_shared_card)),
                                        Pair.create(tilUserLocation,
                                                getString(R.string.transition_shared_location)),
                                        Pair.create(ivLocateMe,
                                                getString(R.string.transition_shared_location_icon)),
                                        Pair.create(etUserAddress,
                                                getString(R.string.transition_shared_address)))
                                        .toBundle());
                    } else {
                        activity.startActivityForResult(intent, REQUEST_PICK_ADDRESS);
                    }
                } else {
                    activity.startActivityForResult(intent, REQUEST_PICK_ADDRESS);
                }
                break;
            }
            case R.id.et_user_birthday: {
                // The dialog color comes from the host activity, not from colorTheme.
                ItemColor itemColor = container.getColor();
                DatePickerDialogFragment.newInstance(birthdayDate, itemColor)
                        .show(getChildFragmentManager(), DatePickerDialogFragment.TAG);
                break;
            }
            // Tapping the woman card hides the woman overlay, so getGender then returns FEMALE;
            // the man card does the opposite.
            case R.id.fl_woman_cook_container:
                manOverlay.setVisibility(View.VISIBLE);
                womanOverlay.setVisibility(View.GONE);
                break;
            case R.id.fl_man_cook_container:
                manOverlay.setVisibility(View.GONE);
                womanOverlay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Must be implemented by the host activity; onAttach enforces it, and it supplies the color
     * for the birthday dialog.
     */
    public interface FragmentContainer {
        ItemColor getColor();
    }
}
