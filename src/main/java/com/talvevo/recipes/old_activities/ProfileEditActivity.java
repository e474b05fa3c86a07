/*
 * Lets the signed-in user edit their profile in a hosted ProfileEditFragment and pick a profile
 * color that re-themes the toolbar and status bar. onCreate derives the starting color from the
 * stored user, restores a color chosen before recreation, and adds or re-finds the fragment. The
 * color chooser then calls onColorSelected, which updates the theme and tells the fragment. The
 * Done item validates the fragment's fields, builds the changed user and sets the activity result.
 * When online with a signed-in Firebase user, it uploads any new avatar to Firebase Storage before
 * ProfileUpdater writes the profile. Back and Up ask for confirmation through
 * DiscardDialogFragment whenever the fragment reports unsaved changes.
 */
package com.talvevo.recipes.old_activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.data.db.columns.StorageFolder;
import com.talvevo.recipes.data.model.Size;
import com.talvevo.recipes.colors.ProfileImageUploadListener;
import com.talvevo.recipes.colors.ProfileUpdateFailureListener;
import com.talvevo.recipes.colors.ProfileUpdater;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_fragments.ProfileEditFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.ColorChooserDialogFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.DiscardDialogFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.LoadingDialogFragment;
import com.talvevo.recipes.old_network.util.NetworkUtils;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.MediaUtils;
import com.talvevo.recipes.old_utils.PrefsUtils;
import com.talvevo.recipes.old_utils.Validator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

@TrackedScreen(name = "ActivityProfileEdit")
public class ProfileEditActivity extends BaseActivity implements
        ProfileEditFragment.FragmentContainer, ColorChooserDialogFragment.ColorSelectListener,
        DiscardDialogFragment.DiscardListener {

    /**
     * Color of the profile as stored, derived once in onCreate from the current user.
     */
    private ItemColor initialColor;
    /**
     * Null until the user picks a color; it survives recreation through KEY_NEW_COLOR.
     */
    private ItemColor selectedColor;
    /**
     * Either a newly added fragment or the instance the fragment manager restored. The menu, back
     * and result handlers read its fields directly, so it must be set before they run.
     */
    private ProfileEditFragment fragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent createIntent(final Context context) {
        return new Intent(context, ProfileEditActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.profile_menu_edit_activity_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The user's points value is used as an ItemColor ordinal, so it must lie between 0 and
        // values().length - 1. For example, points 2 selects the third constant.
        initialColor = ItemColor.values()[
                CurrentUserProvider.getUser(this).points];

        // The key exists only when a color was picked before the activity was recreated, because
        // onSaveInstanceState writes it only for a non-null selection.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_NEW_COLOR")) {
            selectedColor = (ItemColor) savedInstanceState.getSerializable("KEY_NEW_COLOR");
            applyTheme(selectedColor);
        } else {
            applyTheme(initialColor);
        }

        // Opening this screen is enough to mark the edit-profile suggestion as closed.
        PrefsUtils.setBoolean(this, "PROFILE_SUGGESTION_EDIT_PROFILE_CLOSED", true);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the manager has already restored the fragment, so it is looked up by tag
        // instead. Adding another here would put two instances in content_frame.
        if (savedInstanceState == null) {
            fragment = ProfileEditFragment.newInstance();
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment, ProfileEditFragment.TAG)
                    .commit();
        } else {
            fragment = (ProfileEditFragment) fragmentManager
                    .findFragmentByTag(ProfileEditFragment.TAG);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // only the requests started by the edit fragment are forwarded to it
        switch (requestCode) {
            case 999:
            case 1234:
            case 6709:
            case 9162:
                // Relies on the fragment field set in onCreate.
                fragment.onActivityResult(requestCode, resultCode, data);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (selectedColor != null) {
            outState.putSerializable("KEY_NEW_COLOR", selectedColor);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflator = getMenuInflater();
        inflator.inflate(R.menu.menu_edit_profile, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.color_palette:
                // The chooser opens with the color currently in effect.
                final ColorChooserDialogFragment colorChooserDialogFragment =
                        ColorChooserDialogFragment.newInstance(
                                selectedColor != null ? selectedColor : initialColor
                        );

                colorChooserDialogFragment.show(
                        getSupportFragmentManager(),
                        ColorChooserDialogFragment.TAG
                );

                return true;

            case R.id.done:
                // Field color used when an error is cleared, taken from the fragment's current
                // color theme.
                final int fieldColorRes = ProfileViews.getProfileColorRes(fragment.colorTheme);
                // The nickname check sets the flag and the description check can only clear it.
                // For example, a valid nickname with an over-long description ends false, so the
                // item stops here and nothing is saved.
                boolean isValid;

                if (!Validator.isValidNickname(fragment.etProfileNickname.getText())) {
                    ProfileEditFragment.showLayoutError(fragment.tilProfileNickname,
                            fragment.getString(R.string.profile_edit_invalid_nickname));
                    isValid = false;
                } else {
                    ProfileEditFragment.clearLayoutError(fragment.tilProfileNickname, fieldColorRes);
                    isValid = true;
                }

                if (!Validator.isWithinLimit(fragment.etUserDescription.getText().toString().trim())) {
                    ProfileEditFragment.showLayoutError(fragment.tilUserDescription,
                            fragment.getString(R.string.profile_invalid_description_too_long));
                    isValid = false;
                } else {
                    ProfileEditFragment.clearLayoutError(fragment.tilUserDescription, fieldColorRes);
                }

                if (!isValid) {
                    break;
                }

                KeyboardUtils.hideKeyboard(this);

                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                // A null user is treated as no edits in the fragment.
                User userModel = fragment.buildUser(true);

                // A changed color alone still needs a user to save, so the stored current user is
                // used as the base. points receives the ordinal, so picking the fourth constant
                // stores 3.
                if (selectedColor != null && initialColor != selectedColor) {
                    if (userModel == null) {
                        userModel = CurrentUserProvider.getUser(this);
                    }

                    userModel.points = selectedColor != null ? selectedColor.ordinal() : initialColor.ordinal();
                }

                if (userModel != null) {
                    bundle.putParcelable("KEY_USER", userModel);
                }

                // The bundle holds KEY_USER exactly when a user was built, which gives RESULT_OK
                // with that user; otherwise the result is RESULT_CANCELED.
                if (bundle.size() > 0) {
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }

                // Nothing changed, so the screen closes without any network call.
                if (userModel == null) {
                    finish();
                    break;
                }

                // When offline, a toast is shown and the screen stays open with the edits intact.
                if (!NetworkUtils.isConnected(this)) {
                    Toast.makeText(this, getString(R.string.profile_edit_connectivity_error), Toast.LENGTH_LONG).show();
                    break;
                }

                // Captured before the update so the previous image can be deleted when the saved
                // profile has no new avatar uri.
                final String oldAvatarUrl = fragment.photoUrl;

                final DialogFragment loadingDialogFragment = LoadingDialogFragment.newInstance(
                        selectedColor != null ? selectedColor : initialColor
                );

                loadingDialogFragment.show(
                        getSupportFragmentManager(),
                        LoadingDialogFragment.TAG
                );

                // Shared by every save path below; it runs when the upload or the profile update
                // completes.
                final ProfileUpdater.ProfileUpdateCallback callback = new ProfileUpdater.ProfileUpdateCallback() {
                    @Override
                    public final void onProfileUpdated(final boolean failed) {
                        // The callback can arrive after the activity has been destroyed, and then
                        // it returns without touching the dialog. dismissAllowingStateLoss covers
                        // the case where state has already been saved.
                        if (getSupportFragmentManager().isDestroyed()) {
                            return;
                        }
                        loadingDialogFragment.dismissAllowingStateLoss();

                        // leave without the discard prompt once the save went through
                        if (!failed) {
                            // Calls the base back handling directly and skips this class's
                            // override. The override would otherwise show the discard dialog,
                            // because the fragment still reports edits.
                            ProfileEditActivity.super.onBackPressed();
                        } else {
                            Toast.makeText(
                                    ProfileEditActivity.this,
                                    getString(R.string.profile_edit_error_saving),
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                };

                final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

                if (firebaseUser != null) {
                    final Uri avatarUri = userModel.avatarUri;
                    final FirebaseStorage storage = FirebaseStorage.getInstance();

                    if (avatarUri != null) {
                        // The picked image is read and scaled to fit 512 by 512 before upload. A
                        // null result saves the profile without a new image, passing null as the
                        // last argument.
                        final byte[] bytes = MediaUtils.loadScaledImageBytes(
                                this, avatarUri, new Size(512, 512)
                        );

                        if (bytes != null) {
                            // The image is stored under the profile images folder, named with the
                            // picked file's last path segment.
                            final StorageReference ref = storage.getReferenceFromUrl(StorageFolder.profileImagesFolderName())
                                    .child(avatarUri.getLastPathSegment());
                            final UploadTask uploadTask = ref.putBytes(bytes);
                            // Listeners stay registered until the upload completes, so the profile
                            // is updated even if the activity stops meanwhile.
                            uploadTask.addOnFailureListener(
                                    new ProfileUpdateFailureListener(callback)
                            );
                            uploadTask.addOnSuccessListener(
                                    new ProfileImageUploadListener(
                                            userModel, storage, this, callback, firebaseUser
                                    )
                            );
                        } else {
                            ProfileUpdater.updateUserProfile(this, callback, firebaseUser, userModel, null);
                        }
                    } else {
                        // With no new avatar uri, the old image at oldAvatarUrl is handed to
                        // deleteOldProfileImage, and then the profile is updated without an image.
                        ProfileUpdater.deleteOldProfileImage(oldAvatarUrl, storage);
                        ProfileUpdater.updateUserProfile(this, callback, firebaseUser, userModel, null);
                    }
                }

                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A non-null user means unsaved edits, so Back asks for confirmation; with no edits it
        // leaves at once.
        final User user = fragment.buildUser(true);

        if (user == null) {
            super.onBackPressed();
        } else {
            DiscardDialogFragment.newInstance(
                    selectedColor != null ? selectedColor : initialColor
            ).show(getSupportFragmentManager(), DiscardDialogFragment.TAG);
        }
    }

    @Override
    public final void onColorSelected(final ItemColor selectedColor) {
        // Re-picking the color already in effect returns early. Re-picking the starting color
        // restores it.
        if (getColor() == selectedColor) {
            return;
        }

        // Picking the initial color again is stored too, so selectedColor can be non-null yet
        // equal to initialColor. The Done handler compares the two before changing points.
        this.selectedColor = selectedColor;
        applyTheme(this.selectedColor);
        // The fragment is given both the starting color and the new one.
        fragment.onViewModelsChanged(initialColor, this.selectedColor);
    }

    /**
     * The toolbar takes the profile color and the status bar its darker variant, both resolved
     * through ProfileViews from the color's resources.
     */
    private void applyTheme(final ItemColor color) {
        final int profileColor = ContextCompat.getColor(this, ProfileViews.getProfileColorRes(color));
        final int darkColor = ContextCompat.getColor(this, ProfileViews.getDarkColorRes(color));

        toolbar.setBackgroundColor(profileColor);
        WindowStyleHelper.setStatusBarColor(this, darkColor);
    }

    @Override
    public final void onDiscardConfirmed() {
        // A confirmed discard leaves with a canceled result and saves nothing.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Color in effect: the user's pick if there is one, otherwise the stored color.
     * onColorSelected compares new picks against it.
     */
    @Override
    public final ItemColor getColor() {
        return selectedColor == null ? initialColor : selectedColor;
    }
}
