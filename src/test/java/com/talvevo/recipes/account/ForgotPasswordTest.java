/*
 * Checks that the password reset confirms with a toast. It creates one account and signs out so
 * the screen opens logged out, then opens the login screen and taps the forgotten-password link.
 * It enters that account's email and taps reset, idling the main looper after each step so posted
 * UI work and the auth callback run before the toast is read.
 */
package com.talvevo.recipes.account;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * "Forgot your password?" on the login screen sends the reset mail for a known email.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void reportsTheResetMailSentForAKnownEmail() throws Exception {
        // Turns ButterKnife's shared click flag back on; without it, performClick could be
        // ignored.
        ClickGuard.open();
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAuth.resetForTest();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();

        Intent intent = AuthActivity.newIntent(context, AuthActivity.AuthFlow.LOGIN, false);
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        // Two seconds of looper time let delayed work started during setup run before the first
        // click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_forgot_password).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ((EditText) activity.findViewById(R.id.et_email)).setText("anna@example.com");
        activity.findViewById(R.id.btn_reset_password).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(context.getString(R.string.forgot_password_email_sent), ShadowToast.getTextOfLatestToast());
    }
}
