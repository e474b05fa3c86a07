/*
 * Feeds boundary values to the Validator checks, one rule per test. Each test pairs inputs that
 * fail with one that passes.
 */
package com.talvevo.recipes.old_utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The field rules of the login, sign-up and edit-profile forms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValidatorTest {

    @Test
    public void emailNeedsAnAddress() {
        assertFalse(Validator.isValidEmail(""));
        // An "@" with nothing after it fails.
        assertFalse(Validator.isValidEmail("cook@"));
        assertTrue(Validator.isValidEmail("cook@example.com"));
    }

    @Test
    public void passwordNeedsSixCharacters() {
        assertFalse(Validator.isValidPassword(""));
        // Five characters fail and six pass, so the lower bound is 6.
        assertFalse(Validator.isValidPassword("abc12"));
        assertTrue(Validator.isValidPassword("abc123"));
    }

    @Test
    public void usernameAllowsNoSpacesButNicknameDoes() {
        // The same two words fail as a username because of the space and pass as a nickname.
        assertFalse(Validator.isValidUsername("chef anna"));
        assertTrue(Validator.isValidUsername("chef_anna"));
        assertTrue(Validator.isValidNickname("Chef Anna"));
        // Two characters are too short for a nickname.
        assertFalse(Validator.isValidNickname("ab"));
    }

    @Test
    public void descriptionUpTo120Characters() {
        StringBuilder text = new StringBuilder();
        // Builds exactly 120 characters, which pass. One more character makes 121, which fails, so
        // the limit is inclusive.
        for (int i = 0; i < 120; i++) text.append('a');
        assertTrue(Validator.isWithinLimit(text.toString()));
        assertFalse(Validator.isWithinLimit(text.append('a').toString()));
    }
}
