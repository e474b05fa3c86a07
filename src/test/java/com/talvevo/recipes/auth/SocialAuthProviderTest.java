/*
 * Calls the provider's three entry points directly, with no screens involved, against freshly
 * reset Firebase auth and database instances. Each call reports through a DefaultAuthListener
 * whose only effect is to keep the last AuthOutcome. The test reads that outcome after idling the
 * main looper. The provider is rebuilt for every test on a bare activity and shown before use.
 */
package com.talvevo.recipes.auth;

import android.support.v4.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.talvevo.recipes.DatabaseReads;
import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.old_data.old_model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * The account calls behind the sign-in screens: sign-up, email login and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocialAuthProviderTest {

    private SocialAuthProvider auth;
    /**
     * This one-slot array lets the anonymous listener store a value. It stays null until a
     * callback arrives, so a missing callback fails as a NullPointerException on answer[0].
     */
    private final AuthOutcome[] answer = new AuthOutcome[1];
    private final DefaultAuthListener listener = new DefaultAuthListener() {
        @Override
        public void onOutcome(AuthOutcome item) {
            answer[0] = item;
        }
    };

    @Before
    public void setUp() {
        FirebaseAuth.resetForTest();
        FirebaseDatabase.resetForTest();
        // Only create() is run, so the provider is built on an activity that is never started or
        // resumed.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        auth = new SocialAuthProvider(activity);
        auth.show();
    }

    @Test
    public void signUpSignsInAndStoresTheExtras() {
        // The User fields are used as they stand. Per the assertions below, email carries the
        // display name, city the email, phone the password and zipCode the description.
        User user = new User();
        user.email = "anna_cook";
        user.city = "anna@example.com";
        user.phone = "secret1";
        user.gender = Gender.MALE;
        user.zipCode = "I bake bread";

        auth.showForUser(user, listener);
        ShadowLooper.idleMainLooper();

        assertEquals(AuthOutcome.Status.SUCCESS, answer[0].status);
        FirebaseUser signedIn = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("anna@example.com", signedIn.getEmail());
        assertEquals("anna_cook", signedIn.getDisplayName());
        DataSnapshot extras = DatabaseReads.snapshot("UsersExtras/" + signedIn.getUid());
        assertEquals("I bake bread", extras.child("description").getValue());
    }

    @Test
    public void wrongPasswordAnswersTheWrongCredentialsMessage() {
        // The account is created and then signed out, so the login below starts with no current
        // user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();

        // The password differs from the one stored, and the outcome must carry the
        // email-or-password message resource rather than a generic failure.
        auth.showForText("anna@example.com", "secret2", listener);
        ShadowLooper.idleMainLooper();

        assertEquals(AuthOutcome.Status.FAILURE, answer[0].status);
        assertEquals(R.string.log_in_fail_email_or_password, answer[0].messageRes);
    }

    @Test
    public void passwordResetForAKnownEmailSucceeds() {
        // There is no sign-out here; the reset is requested for an email that already has an
        // account.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1");

        auth.showForUrl("anna@example.com", listener);
        ShadowLooper.idleMainLooper();

        assertEquals(AuthOutcome.Status.SUCCESS, answer[0].status);
    }
}
