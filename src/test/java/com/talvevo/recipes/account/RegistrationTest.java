/*
 * Drives the auth screen's registration flow under Robolectric after resetting the Firebase auth
 * and database instances. The first step takes a gender tile and a description. The second takes a
 * username, an email and a password typed twice. Passing needs the signed-in user to carry the
 * typed email and username, the screen to be finishing, and the description to be stored under
 * UsersExtras keyed by the new uid.
 */
package com.talvevo.recipes.account;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.DatabaseReads;
import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sign-up in two steps (gender and description, then username, email and password twice).
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void registeringInTwoStepsSignsInAndStoresTheExtras() throws Exception {
        ClickGuard.open();
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAuth.resetForTest();
        FirebaseDatabase.resetForTest();
        // Consent is written to the same RecipesPrefs key the consent check reads, so the flow
        // goes to the form instead of starting the consent screen.
        context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("GDPR_ACCEPTED", true).commit();

        Intent intent = AuthActivity.newIntent(context, AuthActivity.AuthFlow.REGISTRATION, false);
        // setup() takes the activity through create, start and resume; the one-second idle then
        // runs posted and delayed main-looper work before the first click.
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // This container serves as the gender choice of the first step.
        activity.findViewById(R.id.fl_man_cook_container).performClick();
        // ButterKnife takes the next click only once the main looper has run
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_user_description)).setText("I bake bread");
        // Continue swaps in the second step; idling before the lookups below matters, since its
        // fields would not be found by id any earlier.
        activity.findViewById(R.id.btn_sign_in_continue).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ((EditText) activity.findViewById(R.id.et_username)).setText("anna_cook");
        ((EditText) activity.findViewById(R.id.et_email)).setText("anna@example.com");
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret1");
        ((EditText) activity.findViewById(R.id.et_repeat_password)).setText("secret1");
        activity.findViewById(R.id.btn_sign_in_create_account).performClick();
        // Account creation and the sign-in after it run through main-looper callbacks, hence the
        // longer idle before reading the result.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // If no account was made, getCurrentUser is null and this fails with a
        // NullPointerException rather than an assertion message.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("anna@example.com", user.getEmail());
        assertEquals("anna_cook", user.getDisplayName());
        assertTrue(activity.isFinishing());

        // The description is stored apart from the auth record, under a node named by the uid the
        // auth instance assigned.
        DataSnapshot extras = DatabaseReads.snapshot("UsersExtras/" + user.getUid());
        assertEquals("I bake bread", extras.child("description").getValue());
    }
}
