/*
 * Signs a user in, saves a profile to the session, opens ProfileActivity and checks three of its
 * text views against strings stored in that profile. signIn must run before the activity is built,
 * because the activity is set up, and its main looper run, only after the session already holds
 * the user.
 */
package com.talvevo.recipes.profile;

import android.content.Context;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.old_activities.ProfileActivity;
import com.talvevo.recipes.old_data.old_model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The profile of the signed-in user: header and info tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Resets auth, creates an account and saves a User whose displayName is the new account's uid.
     * getCurrentUser() is read straight after the account is created, so a null user there would
     * throw. The asserted strings go into city, email and zipCode, and the test expects them in
     * the email, name and description views in that order.
     */
    static User signIn(Context context) {
        FirebaseAuth.resetForTest();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1");
        User user = new User();
        user.displayName = FirebaseAuth.getInstance().getCurrentUser().getUid();
        user.city = "anna@example.com";
        user.email = "Anna";
        user.gender = Gender.FEMALE;
        user.zipCode = "I bake bread";
        SessionManager.saveUser(context, user);
        return user;
    }

    @Test
    public void showsTheUsersInfo() {
        Context context = RuntimeEnvironment.getApplication();
        signIn(context);

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Runs main-looper work due within two seconds of fake time, so any delayed work that
        // fills the views has run before the assertions read them.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("Anna", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("I bake bread", ((TextView) activity.findViewById(R.id.tv_personal_description)).getText().toString());
        assertEquals("anna@example.com", ((TextView) activity.findViewById(R.id.tv_profile_email)).getText().toString());
    }
}
