/*
 * Drives the login screen with a registered account. setUp creates the account, signs it out and
 * marks the GDPR preference accepted; logIn opens AuthActivity, types the credentials, taps log in
 * and idles the looper. The tests then check the signed-in user, the activity's result and the
 * stored user built from database extras. They also check the two error paths, a wrong password
 * and an empty email.
 */
package com.talvevo.recipes.account;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.feature.home.ui.MainActivity;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.old_activities.AuthActivity;
import com.talvevo.recipes.old_data.old_model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Email login on the login screen the home FAB opens (AuthActivity in the LOGIN flow).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        ClickGuard.open();
        context = RuntimeEnvironment.getApplication();
        FirebaseAuth.resetForTest();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        // commit, unlike apply, writes the flag synchronously, so it is in place before any
        // activity reads it.
        context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("GDPR_ACCEPTED", true).commit();
    }

    private AuthActivity logIn(String email, String password) {
        Intent intent = AuthActivity.newIntent(context, AuthActivity.AuthFlow.LOGIN, false);
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_log_in).performClick();
        // The second idle lets the sign-in result come back and the activity react to it before
        // the caller asserts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void logsInWithEmailAndPassword() {
        AuthActivity activity = logIn("anna@example.com", "secret1");

        assertEquals("anna@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // A successful login finishes the screen with RESULT_OK for whoever opened it.
        assertTrue(activity.isFinishing());
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        // the account has no UsersExtras: the drawer header still shows the signed-in user
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the presence of the header's username view is asserted, not the name it shows.
        assertNotNull(home.navigationView.getHeaderView(0).findViewById(R.id.tv_headline_username));
    }

    @Test
    public void extrasWithoutAProfileColourAreStillAppliedOnLogin() {
        // Creating an account signs it in, which is why its uid can be read next and why it is
        // signed out before the login.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bea@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();
        Map<String, String> extras = new HashMap<>();
        extras.put("objectId", uid);
        extras.put("gender", "f");
        extras.put("description", "I bake bread");
        // Stores the extras as a map of strings under UsersExtras/ plus the uid, with no profile
        // colour key; the login should read them and merge them into the stored user.
        FirebaseDatabase.getInstance().getReference("UsersExtras/" + uid).setValue(extras);

        logIn("bea@example.com", "secret1");
        User user = CurrentUserProvider.getCurrentUser(context);
        // The value "f" in the extras maps to Gender.FEMALE.
        assertEquals(Gender.FEMALE, user.gender);
        // the description is kept in zipCode
        assertEquals("I bake bread", user.zipCode);
    }

    @Test
    public void wrongPasswordShowsTheError() {
        AuthActivity activity = logIn("anna@example.com", "secret2");

        // The error toast and the still-open screen together show the failed sign-in path.
        assertEquals(context.getString(R.string.log_in_fail_email_or_password), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyEmailShowsTheValidatorMessage() {
        AuthActivity activity = logIn("", "secret1");

        TextInputLayout email = activity.findViewById(R.id.til_email);
        // String.valueOf makes the CharSequence error comparable with the String resource, and a
        // missing error becomes "null" instead of throwing.
        assertEquals(context.getString(R.string.log_in_invalid_email), String.valueOf(email.getError()));
        assertFalse(activity.isFinishing());
    }
}
