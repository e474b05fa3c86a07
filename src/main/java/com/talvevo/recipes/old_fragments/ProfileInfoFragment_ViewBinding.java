/*
 * Links ProfileInfoFragment's recyclerView field to the view with id rv_profile and clears it
 * again on unbind. The constructor fails if that view is missing or has the wrong type.
 */
package com.talvevo.recipes.old_fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class ProfileInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as cleared.
     */
    private ProfileInfoFragment fragment;

    public ProfileInfoFragment_ViewBinding(ProfileInfoFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_profile, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProfileInfoFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind call throws here instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        fragment.recyclerView = null;
    }
}
