// Part of the stand-in for Firebase Auth (com.google.firebase.auth, not served by Maven Central).
// An account kept in memory by FirebaseAuth.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final String providerId;
    String email;
    String password;
    String displayName;
    Uri photoUrl;
    boolean emailVerified;

    FirebaseUser(String uid, String providerId, String email, String password) {
        this.uid = uid;
        this.providerId = providerId;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        synchronized (FirebaseAuth.class) {
            request.applyTo(this);
        }
        return Tasks.forResult(null);
    }

    /** Nothing is sent: the stand-in only records (in the log) that it was asked. */
    public Task<Void> sendEmailVerification() {
        FirebaseAuth.log("sendEmailVerification " + email);
        return Tasks.forResult(null);
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }
}
