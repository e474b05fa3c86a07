/*
 * Shows the app's settings screen from an XML preference resource and keeps the timer ringtone
 * entry in step with the stored preferences. When the view is created it fills in the
 * build-version summary, sets the ringtone summary and whether the ringtone can be picked, and
 * then registers itself as a change listener. The listener updates those two pieces when their
 * keys change, and it is unregistered again in onDestroyView. On resume it logs a screen view
 * under the name taken from the class annotation, and once the activity exists it removes the list
 * dividers.
 */
package com.talvevo.recipes.old_fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenTracker;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.viewutil.ClassAnnotationsKt;

@TrackedScreen(name = "FragmentSettings")
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = "a";

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The build-version row's summary is made by formatting the string resource with the
        // literal passed here, so it changes only when this code changes.
        findPreference(getString(R.string.settings_key_build_version)).setSummary(getString(R.string.settings_build_version_name, "2.3.2"));
        // Both ringtone states are computed from the current stored values before listening
        // starts, so values saved before this view existed are already reflected; the listener
        // only handles later changes.
        updateRingtoneSummary();
        updateRingtoneSelectable();
        // Registration here is paired with unregistration in onDestroyView, so each recreated view
        // registers exactly once.
        setListening(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        if (rootView != null) {
            // android.R.id.list is the ListView that PreferenceFragment lays out; a null divider
            // removes the separator lines between rows.
            ListView lv = (ListView) rootView.findViewById(android.R.id.list);
            lv.setDivider(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // analytics
        String value = ClassAnnotationsKt.getAnnotationValue(getClass());
        // A screen view is logged only when the annotation lookup yields a non-empty name.
        if (!TextUtils.isEmpty(value)) {
            ScreenTracker.logScreenView(getActivity(), value);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setListening(false);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The checks are independent: the sound switch affects only whether the ringtone row is
        // selectable, and the ringtone key affects only its summary.
        if (TextUtils.equals(key, getString(R.string.settings_key_timer_enable_sound))) {
            updateRingtoneSelectable();
        }
        if (TextUtils.equals(key, getString(R.string.settings_key_timer_ringtone))) {
            updateRingtoneSummary();
        }
    }

    private void setListening(boolean listening) {
        // Depends on the preference screen set up by addPreferencesFromResource in onCreate.
        SharedPreferences preferences = getPreferenceScreen().getSharedPreferences();
        if (listening) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        } else {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    private void updateRingtoneSummary() {
        Activity activity = getActivity();
        String preferenceKey = getString(R.string.settings_key_timer_ringtone);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // With no stored ringtone, the empty default is parsed and passed on as-is.
        String uriString = sharedPreferences.getString(preferenceKey, "");

        Ringtone ringtone = RingtoneManager.getRingtone(activity, Uri.parse(uriString));
        // If no Ringtone can be resolved, the existing summary is left as it is rather than
        // cleared.
        if (ringtone == null) {
            return;
        }
        Preference ringtonePreference = findPreference(preferenceKey);
        if (ringtonePreference != null) {
            ringtonePreference.setSummary(ringtone.getTitle(activity));
        }
    }

    private void updateRingtoneSelectable() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The default of true keeps the ringtone row selectable until the sound switch has been
        // saved as off.
        boolean soundEnabled = sharedPreferences.getBoolean(getString(R.string.settings_key_timer_enable_sound), true);
        findPreference(getString(R.string.settings_key_timer_ringtone)).setSelectable(soundEnabled);
    }
}
