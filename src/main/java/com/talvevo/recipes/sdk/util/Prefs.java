/*
 * Static helpers that read and write single string, int, long and boolean values, and remove keys,
 * in one private SharedPreferences file named "RecipesPrefs". Each call fetches that file again
 * from the given Context, so this class holds no state. Writes use apply, which updates the
 * in-memory values at once and saves to disk in the background without reporting failure.
 */
package com.talvevo.recipes.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    /**
     * All value types share one key space, so saving an int under a key that holds a string
     * replaces the string.
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecipesPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns defValue only when the key is absent; if the key holds a value of another type,
     * getString throws ClassCastException.
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecipesPrefs",
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecipesPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * The same type rule applies: an int read of a key stored as a long or a string throws
     * ClassCastException instead of returning defValue.
     */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecipesPrefs",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecipesPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecipesPrefs",
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecipesPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * defValue covers only a missing key, not one written by another type's save method.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecipesPrefs",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Removing a key that is absent changes nothing, and afterwards the getters return their
     * defaults for it.
     */
    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecipesPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
