/*
 * Failure listener that reports any failed task to the ProfileUpdateCallback as an error (true),
 * ignoring the exception itself.
 */
package com.talvevo.recipes.colors;

import com.google.android.gms.tasks.OnFailureListener;

public final class ProfileUpdateFailureListener implements OnFailureListener {
    final ProfileUpdater.ProfileUpdateCallback callback;

    public ProfileUpdateFailureListener(ProfileUpdater.ProfileUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        callback.onProfileUpdated(true);
    }
}
