/*
 * Picks "it" or "en" from the device's default locale and maps that code to the name of a tip
 * table.
 */
package com.talvevo.recipes.sdk.util;

import android.text.TextUtils;

import java.util.Locale;

public class TipLanguage {

    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();

        // Every language other than Italian, including an empty one, falls back to "en".
        if (!TextUtils.isEmpty(language) && language.equals("it")) {
            return "it";
        } else {
            return "en";
        }
    }

    public static String getTipTableName() {
        String tableName;

        // An Italian locale reads table "Tip", and every other locale reads "Tip_EN".
        switch (getLanguageCode()) {
            case "it":
                tableName = "Tip";
                break;

            case "en":
                tableName = "Tip_EN";
                break;

            default:
                tableName = "Tip_TEST";
                break;
        }

        return tableName;
    }
}
