/*
 * Static field checks for email, username, nickname, password and text length. Each check rejects
 * null or empty input except isWithinLimit, which accepts it.
 */
package com.talvevo.recipes.old_utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Helper class for validating certain fields.
 */
public final class Validator {

    /**
     * matches() needs the whole string to fit: 3 to 30 letters, digits, dots, underscores, hyphens
     * or whitespace.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("[a-zA-Z0-9\\._\\-\\s]{3,30}");
    /**
     * Like the name pattern without whitespace, and 3 to 20 characters long.
     */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("[a-zA-Z0-9\\._\\-]{3,20}");

    public static boolean isValidEmail(CharSequence email) {
        // Uses Android's built-in email address pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUsername(CharSequence username) {
        return !TextUtils.isEmpty(username) && USERNAME_PATTERN.matcher(username).matches();
    }

    public static boolean isValidNickname(CharSequence name) {
        return !TextUtils.isEmpty(name) && NAME_PATTERN.matcher(name).matches();
    }

    /**
     * At least 6 characters, the shortest password the account service accepts.
     */
    public static boolean isValidPassword(CharSequence password) {
        return !TextUtils.isEmpty(password) && password.length() >= 6;
    }

    public static boolean isEqual(String s1, String s2) {
        // Null-safe: two nulls count as equal, and one null never equals a string.
        return TextUtils.equals(s2, s1);
    }

    public static boolean isWithinLimit(String text) {
        // The limit counts UTF-16 chars, so a 120-char text passes and a 121-char text fails.
        return TextUtils.isEmpty(text) || text.length() <= 120;
    }
}
