/*
 * Handles a size-change event from the profile adapter. When the value matches
 * ProfileVisibility.FIRST, it saves that the edit-profile suggestion was closed and removes that
 * row.
 */
package com.talvevo.recipes.old_fragments;

import android.app.Activity;

import com.talvevo.recipes.callbacks.IntPairListener;
import com.talvevo.recipes.old_adapters.ProfileInfoAdapter;
import com.talvevo.recipes.old_data.old_viewmodels.ProfileListItem;
import com.talvevo.recipes.old_utils.PrefsUtils;

final class ProfileSuggestionListener implements IntPairListener {
    final ProfileInfoFragment fragment;
    final Activity activity;

    ProfileSuggestionListener(ProfileInfoFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onSizeChanged(int profileVisibilityOrdinal, int position) {
        // Any other value is ignored.
        if (profileVisibilityOrdinal == ProfileListItem.ProfileVisibility.FIRST) {
            // The flag is stored before the row is removed, so buildListItems leaves the
            // suggestion out on later rebuilds, such as after rotation.
            PrefsUtils.setBoolean(activity, "PROFILE_SUGGESTION_EDIT_PROFILE_CLOSED", true);
            ProfileInfoAdapter adapter = fragment.adapter;
            // The position must be the row's current index in the adapter's list.
            adapter.profiles.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
