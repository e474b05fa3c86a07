/*
 * Opens SettingsActivity, finds its PreferenceFragment by tag and checks the timer preferences.
 * Sound and vibration start checked, the ringtone entry exists, and the build version summary uses
 * the version-name format string. Turning sound off must make the ringtone unselectable.
 * AlarmPlayer must vibrate while the vibration setting is on and stay still after it is turned
 * off.
 */
package com.talvevo.recipes.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;

import com.talvevo.recipes.R;
import com.talvevo.recipes.activities.SettingsActivity;
import com.talvevo.recipes.data.sharing.AlarmPlayer;
import com.talvevo.recipes.old_fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings shows the timer settings and the version; AlarmPlayer follows a change.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void timerSettingsAndVersionAreShownAndAChangeReachesTheAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.getStartIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // It is a framework fragment, so it is found through getFragmentManager and not through
        // the support manager.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager()
                .findFragmentByTag(SettingsFragment.TAG);

        CheckBoxPreference sound = (CheckBoxPreference) fragment.findPreference(app.getString(R.string.settings_key_timer_enable_sound));
        CheckBoxPreference vibration = (CheckBoxPreference) fragment.findPreference(app.getString(R.string.settings_key_timer_enable_vibration));
        assertNotNull(fragment.findPreference(app.getString(R.string.settings_key_timer_ringtone)));
        // Both are checked before any change, so their defaults are on.
        assertTrue(sound.isChecked());
        assertTrue(vibration.isChecked());
        assertEquals(app.getString(R.string.settings_build_version_name, "2.3.2"),
                fragment.findPreference(app.getString(R.string.settings_key_build_version)).getSummary());

        // sound off makes the ringtone unselectable
        sound.setChecked(false);
        // Idles so any update posted by the change runs before the selectable flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.findPreference(app.getString(R.string.settings_key_timer_ringtone)).isSelectable());

        // the alarm vibrates while vibration is on, and stays still once it is turned off
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        AlarmPlayer alarm = new AlarmPlayer(app);
        alarm.alert(true, true);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Stopping first ends the earlier vibration, so the final check cannot be met or missed
        // because of it.
        alarm.stop();
        vibration.setChecked(false);
        // A fresh player alerts after the setting is changed.
        new AlarmPlayer(app).alert(true, true);
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
