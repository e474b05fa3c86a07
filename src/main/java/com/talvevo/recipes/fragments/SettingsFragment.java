/*
 * Shows the settings screen built from an XML preference resource, with a version entry and a
 * notification ringtone entry. While the fragment's view exists it listens to shared preference
 * changes. Toggling the ringtone switch enables or disables picking a ringtone, and choosing a
 * ringtone refreshes the summary with that ringtone's title. On every resume the screen name from
 * its ScreenName annotation is reported to analytics.
 */
package com.talvevo.recipes.fragments;

import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.Analytics;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.analytics.ScreenNameReader;

@ScreenName(value = "FragmentSettings")
public class SettingsFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = SettingsFragment.class.getSimpleName();

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    public SettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.settings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The version entry's summary comes from a string resource formatted with a fixed version
        // string.
        findPreference(getString(R.string.key_version)).setSummary(
                getString(R.string.app_version, "1.4.0"));
        // Both updates run before listening starts, so the screen shows the stored state even if
        // no change event ever arrives.
        updateRingtoneSummary();
        updateRingtoneSelectable();
        // Registered here and unregistered in onDestroyView, so change events are handled only
        // while the view exists.
        setPreferenceListening(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        if (rootView != null) {
            ListView listView = (ListView) rootView.findViewById(
                    android.R.id.list);
            // The preference screen is shown in the list with id android.R.id.list; its dividers
            // are removed only when the view exists.
            listView.setDivider(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking runs on every resume, not just the first, so returning to the screen counts
        // again.
        trackScreenView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setPreferenceListening(false);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the ringtone switch and the ringtone choice cause updates; every other key is
        // ignored.
        if (TextUtils.equals(key, getString(R.string.key_notifications_new_message_ringtone_enabled))) {
            updateRingtoneSelectable();
        }
        if (TextUtils.equals(key, getString(R.string.key_notifications_new_message_ringtone))) {
            updateRingtoneSummary();
        }
    }

    private void trackScreenView() {
        String screenName = ScreenNameReader.getScreenName(getClass());
        // A class without a non-empty annotated screen name sends nothing.
        if (!TextUtils.isEmpty(screenName)) {
            Analytics.trackScreen(getActivity(), screenName);
        }
    }

    private void setPreferenceListening(boolean enabled) {
        // The listener is attached to the SharedPreferences of the preference screen, while both
        // update methods read the default shared preferences of the activity.
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        if (enabled)
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        else
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    private void updateRingtoneSummary() {
        String key = getString(R.string.key_notifications_new_message_ringtone);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String uriString = preferences.getString(key, "");
        Uri uri = Uri.parse(uriString);
        // When getRingtone returns null, the summary is cleared instead of showing a title.
        Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
        findPreference(key).setSummary(ringtone != null ? ringtone.getTitle(getActivity()) : null);
    }

    private void updateRingtoneSelectable() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean enabled = preferences.getBoolean(
                getString(R.string.key_notifications_new_message_ringtone_enabled), true);
        findPreference(getString(R.string.key_notifications_new_message_ringtone)).setSelectable(enabled);
    }
}
