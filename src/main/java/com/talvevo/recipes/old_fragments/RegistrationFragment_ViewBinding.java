/*
 * Links RegistrationFragment's pager field to the ExtendedViewPager with id sign_in_pager and
 * clears it again on unbind. The constructor fails if that view is missing or has the wrong type.
 */
package com.talvevo.recipes.old_fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.ExtendedViewPager;

public class RegistrationFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as cleared.
     */
    private RegistrationFragment fragment;

    public RegistrationFragment_ViewBinding(RegistrationFragment fragment, View source) {
        this.fragment = fragment;
        fragment.pager = Utils.findRequiredViewAsType(source, R.id.sign_in_pager, "field 'pager'",
                ExtendedViewPager.class);
    }

    @Override
    public void unbind() {
        RegistrationFragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind call throws here instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        fragment.pager = null;
    }
}
