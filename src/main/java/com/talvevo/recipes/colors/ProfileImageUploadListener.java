/*
 * Upload success handler for a new profile image. It removes the previous image from storage,
 * stores the new download URL in the user's website field, then starts the auth profile update,
 * which reports through the given callback.
 */
package com.talvevo.recipes.colors;

import android.app.Activity;
import android.net.Uri;

import com.talvevo.recipes.old_data.old_model.User;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

public final class ProfileImageUploadListener implements OnSuccessListener {
    final User profile;
    final FirebaseStorage storage;
    final Activity activity;
    final ProfileUpdater.ProfileUpdateCallback callback;
    final FirebaseUser firebaseUser;

    public ProfileImageUploadListener(User user,
            FirebaseStorage firebaseStorage, Activity activity, ProfileUpdater.ProfileUpdateCallback callback, FirebaseUser firebaseUser) {
        this.profile = user;
        this.storage = firebaseStorage;
        this.activity = activity;
        this.callback = callback;
        this.firebaseUser = firebaseUser;
    }

    @Override
    public void onSuccess(Object o) {
        // The untyped listener receives the upload's TaskSnapshot, which carries the download URL.
        UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) o;
        // The old URL is read before it is overwritten two lines below. Reversing the order would
        // pass the new image's URL to the delete step.
        ProfileUpdater.deleteOldProfileImage(profile.website, storage);
        Uri downloadUrl = taskSnapshot.getDownloadUrl();
        profile.website = downloadUrl.toString();
        ProfileUpdater.updateUserProfile(activity, callback, firebaseUser, profile, downloadUrl);
    }
}
