/*
 * Static steps for changing the signed-in user's profile: removing a replaced profile image from
 * cloud storage, pushing the display name and photo to the auth user, saving the profile locally,
 * and sending its extra fields to the remote repository. updateUserProfile reports through
 * ProfileUpdateCallback once, as success or failure, and syncs to the cloud after either outcome.
 * migrateProfileColor moves a color kept in preferences into the profile's points field one time
 * only.
 */
package com.talvevo.recipes.colors;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.data.db.columns.StorageFolder;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;
import com.talvevo.recipes.old_utils.PrefsUtils;
import com.talvevo.recipes.old_utils.UserExtrasMapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Map;

public final class ProfileUpdater {

    public interface ProfileUpdateCallback {
        void onProfileUpdated(boolean isError);
    }

    public static void deleteOldProfileImage(String currentPhotoUrl, FirebaseStorage firebaseStorage) {
        // Deletion happens only for a non-empty URL whose decoded form contains the profile images
        // folder path followed by a slash. Decoding matters because storage download URLs
        // percent-encode the object path, and the check keeps photos hosted elsewhere away from
        // getReferenceFromUrl.
        if(!TextUtils.isEmpty(currentPhotoUrl)
                && Uri.decode(currentPhotoUrl).contains(
                        Uri.parse(StorageFolder.profileImagesFolderName()).getPath() + "/")) {
            StorageReference storageRef = firebaseStorage.getReferenceFromUrl(currentPhotoUrl);
            // The delete is not awaited, and its result is not observed.
            storageRef.delete();
        }
    }

    public static void updateUserProfile(final Activity activity, final ProfileUpdateCallback callback,
                                         final FirebaseUser user, final User profile, Uri photoUrl) {
        // The display name is taken from profile.email, and the photo URI from the argument.
        UserProfileChangeRequest request = new UserProfileChangeRequest.Builder()
                .setDisplayName(profile.email)
                .setPhotoUri(photoUrl)
                .build();
        // The listeners stay until the update completes, so the profile is saved even if the
        // activity stops meanwhile.
        user.updateProfile(request)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        callback.onProfileUpdated(true);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The user is reloaded and the profile is saved locally before the
                        // callback reports success.
                        user.reload();
                        SessionManager.saveUser(activity, profile);
                        callback.onProfileUpdated(false);
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // This runs after both success and failure, so the extras are synced even
                        // when the auth update failed.
                        syncProfileToCloud(profile);
                    }
                });
    }

    static void syncProfileToCloud(@NonNull User profile) {
        // The profile's extra fields are turned into a string map and wrapped for the repository
        // call.
        Map<String, String> extras = UserExtrasMapper.toExtrasMap(profile);
        FirebaseObject firebaseObject = new FirebaseObject(extras);
        RemoteRepository.getInstance()
                .listFavorites(null, firebaseObject);
    }

    /**
     * Uploads the locally stored profile color once; later calls remove the local value
     * @param context may be null, then nothing happens
     */
    public static void migrateProfileColor(Context context) {
        if(context == null) return;
        final String isMigratedKey = "IS_PROFILE_COLOR_ALREADY_IN_THE_CLOUD";
        final String profileColorKey = "PROFILE_COLOR";
        boolean isMigrated = PrefsUtils.getBoolean(context, isMigratedKey, false);
        if(!isMigrated) {
            // The flag is set before the upload, so a failed upload is not retried on the next
            // call.
            PrefsUtils.setBoolean(context, isMigratedKey, true);
            // With no stored color, the RED ordinal is used.
            int profileColor = PrefsUtils.getInt(context, profileColorKey, ItemColor.RED.ordinal());
            User profile = CurrentUserProvider.getCurrentUser(context);
            // The color travels to the cloud as its ordinal in the points field.
            profile.points = profileColor;
            syncProfileToCloud(profile);
        } else {
            PrefsUtils.removeKey(context, profileColorKey);
        }
    }
}
