/*
 * Hosts the two-step sign-up flow in a pager and keeps the User being built across both steps and
 * across saved state. Step 1 passes the user in through continueWithUser, which moves the pager to
 * page 1, and step 2 finishes through submitSignUp, which calls the attached UserActionListener.
 * Photo picking, cropping and removal go through a PhotoPicker. Results are written straight into
 * the cached step-2 fragment's user and image views. Permission and activity results are routed by
 * request code to the step fragments or to the PhotoPicker.
 */
package com.talvevo.recipes.old_fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.callbacks.UserActionListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.view.ExtendedViewPager;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.colors.PhotoPicker;
import com.talvevo.recipes.old_adapters.SignInPagerAdapter;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_fragments.old_dialogs.AddPictureDialogFragment;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.MediaUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;

@TrackedScreen(name = "FragmentRegistration")
public class RegistrationFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback,
        FlagProvider,
        SignInStep1Fragment.Step1Listener, SignInStep2Fragment.SignInStep2Callbacks,
        AddPictureDialogFragment.AddPictureListener {

    private SignInPagerAdapter pagerAdapter;
    private User user;
    /**
     * Taken from the host context in onAttach; every call that leaves this flow goes through it.
     */
    private UserActionListener authListener;
    private PhotoPicker pictureHelper;
    @BindView(R.id.sign_in_pager)
    ExtendedViewPager pager;

    public static Fragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            authListener = (UserActionListener) context;
        } catch (ClassCastException e) {
            // A host that does not implement UserActionListener fails as soon as it attaches.
            throw new ClassCastException(context + " must implement OnAuthFlowListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        bindViews(this, view);

        // Must be created before the saved-state branch below, which calls restoreState on it.
        pictureHelper = new PhotoPicker(new PhotoPicker.PhotoResultListener() {
            @Override
            public final void onPhotoSelected(Uri uri) {
                FragmentActivity activity = getActivity();
                try {
                    File file = MediaUtils.createImageFile();
                    Uri outputUri = Uri.fromFile(file);
                    // The picked image is cropped to a square and saved to a new file; if the file
                    // cannot be created, a toast is shown and no crop starts.
                    Crop.of(uri, outputUri).asSquare().start(activity);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, getString(R.string.crop_image_error), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public final void onCropCompleted(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = Crop.getOutput(data);
                    // Page 1 is the step-2 fragment; if it is not cached, the crop result is
                    // dropped.
                    SignInStep2Fragment fragment = (SignInStep2Fragment) pagerAdapter.getCachedFragment(1);
                    if (fragment != null) {
                        fragment.user.avatarUri = uri;
                        fragment.ivUser.setImageURI(uri);
                        fragment.ivCameraPlaceHolder.setVisibility(View.GONE);
                    }
                } else if (resultCode == 404) {
                    Toast.makeText(getActivity(), getString(R.string.crop_image_error), Toast.LENGTH_LONG).show();
                }
            }
        });

        if (savedInstanceState == null) {
            user = new User();
            user.gender = Gender.NOT_SPECIFIED;
        } else {
            // Reads back the "KEY_USER" value written in onSaveInstanceState; the two keys must
            // match.
            user = savedInstanceState.getParcelable("KEY_USER");
            pictureHelper.restoreState(savedInstanceState);
        }
        pagerAdapter = new SignInPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setScrollDurationFactor(2d);
        return view;
    }

    @Override
    public final boolean isEnabled() {
        // Always returns true. On the first page it ends the flow through onClear; on any later
        // page it goes back to page 0.
        if (pager.getCurrentItem() == 0) {
            onClear();
        } else {
            pager.setCurrentItem(0);
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("KEY_USER", user);
        pictureHelper.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the low 8 bits of the code are compared, so 355 (0x163) is treated as 99 and sent
        // to step 2.
        switch (requestCode & 0xFF) {
            case 99:
                SignInStep2Fragment f2 = (SignInStep2Fragment) pagerAdapter.getCachedFragment(1);
                f2.onRequestPermissionsResult(requestCode & 0xFF, permissions, grantResults);
                break;
            case 88:
                ((SignInStep1Fragment) pagerAdapter.getCachedFragment(0))
                        .onRequestPermissionsResult(requestCode & 0xFF, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three codes fall through to the same call, so PhotoPicker handles each of them; any
        // other code is ignored.
        switch (requestCode) {
            case 999:
            case 6709:
            case 9162:
                pictureHelper.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public final void onClear() {
        authListener.onClear();
    }

    @Override
    public final void continueWithUser(User user) {
        this.user = user;
        // hide keyboard
        KeyboardUtils.hideKeyboard(getActivity());
        // switch to next step
        pager.setCurrentItem(1);
    }

    @Override
    public final void onImagePermissionGranted() {
        // The picture dialog is shown only after step 2 reports that the image permission was
        // granted.
        pictureHelper.showPictureDialog(getChildFragmentManager());
    }

    @Override
    public final void submitSignUp(User user) {
        this.user = user;
        // The latest user is stored before it is passed to the listener for registration.
        authListener.onRegister(user);
    }

    @Override
    public final User getSignInUser() {
        return user;
    }

    @Override
    public final void saveUser(User user) {
        this.user = user;
    }

    @Override
    public final void onPictureCamera() {
        pictureHelper.takePhoto(getActivity());
    }

    @Override
    public final void onPictureGallery() {
        PhotoPicker.pickImageFromGallery(getActivity());
    }

    @Override
    public final void onPictureRemove() {
        // Clears the stored photo path, then resets the step-2 avatar to plain white and shows the
        // camera placeholder again.
        pictureHelper.currentPhotoPath = null;
        SignInStep2Fragment fragment = (SignInStep2Fragment) pagerAdapter.getCachedFragment(1);
        if (fragment != null) {
            fragment.user.avatarUri = null;
            fragment.ivUser.setImageURI(null);
            fragment.ivUser.setImageResource(android.R.color.white);
            fragment.ivCameraPlaceHolder.setVisibility(View.VISIBLE);
        }
    }
}
