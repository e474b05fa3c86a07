/*
 * Static wrappers over one private SharedPreferences file named RecipesPrefs, which every method
 * opens by name. Writes use apply, so the change is visible in memory at once and reaches disk in
 * the background without reporting failure. Getters return defValue when the key is absent;
 * reading a key stored with a different type throws ClassCastException.
 */
package com.talvevo.recipes.old_utils;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public final class PrefsUtils {

    public static void setString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply returns at once; a caller needing confirmation of the disk write would need commit
        // instead.
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences prefs = context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences prefs = context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removing a missing key is a no-op.
        editor.remove(key);
        editor.apply();
    }
}
