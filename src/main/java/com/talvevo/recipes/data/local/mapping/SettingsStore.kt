/*
 * Thin wrapper over SharedPreferences: each getter reads one key with a default, and each setter
 * opens an editor, changes one key and calls apply, which updates memory at once and writes to
 * disk in the background.
 */
package com.talvevo.recipes.data.local.mapping

import android.content.SharedPreferences

class SettingsStore(sharedPreferences: SharedPreferences) {

    private val prefs = sharedPreferences

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    fun getInt(stringTag : String, value: Int) : Int {
        return prefs.getInt(stringTag, value)
    }

    fun putInt(stringTag : String, value : Int) {
        val editor = prefs.edit()
        editor.putInt(stringTag, value)
        editor.apply()
    }

    /**
     * Unlike getInt and getBoolean, the default here is fixed at 0 when the key is absent.
     */
    fun getLong(stringTag: String): Long {
        return prefs.getLong(stringTag, 0)
    }

    fun putLong(stringTag : String, value: Long) {
        val editor = prefs.edit()
        editor.putLong(stringTag, value)
        editor.apply()
    }

    fun getBoolean(stringTag : String, value: Boolean): Boolean {
        return prefs.getBoolean(stringTag, value)
    }

    fun putBoolean(stringTag : String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(stringTag, value)
        editor.apply()

    }

    /**
     * After removal, every getter returns its default for this key.
     */
    fun remove(stringTag : String) {
        val editor = prefs.edit()
        editor.remove(stringTag)
        editor.apply()
    }
}
