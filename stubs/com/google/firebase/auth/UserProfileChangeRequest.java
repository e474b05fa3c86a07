// Part of the stand-in for Firebase Auth (com.google.firebase.auth, not served by Maven Central).
// Display name and photo to set on a FirebaseUser; a value left unset is kept as it was.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {

    private final String displayName;
    private final boolean displayNameSet;
    private final Uri photoUri;
    private final boolean photoUriSet;

    private UserProfileChangeRequest(Builder builder) {
        displayName = builder.displayName;
        displayNameSet = builder.displayNameSet;
        photoUri = builder.photoUri;
        photoUriSet = builder.photoUriSet;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    void applyTo(FirebaseUser user) {
        if (displayNameSet) user.displayName = displayName;
        if (photoUriSet) user.photoUrl = photoUri;
    }

    public static class Builder {
        private String displayName;
        private boolean displayNameSet;
        private Uri photoUri;
        private boolean photoUriSet;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            this.displayNameSet = true;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            this.photoUriSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
