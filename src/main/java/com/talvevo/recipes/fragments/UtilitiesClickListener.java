/*
 * One click listener shared by the utility items: it reads the Utility from the clicked view's tag
 * and passes it to the fragment.
 */
package com.talvevo.recipes.fragments;

import android.view.View;

import com.talvevo.recipes.sdk.model.Utility;

class UtilitiesClickListener implements View.OnClickListener {

    final UtilitiesFragment fragment;

    UtilitiesClickListener(UtilitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each clicked view must carry a Utility as its tag; any other tag type throws
        // ClassCastException.
        Utility utility = (Utility) v.getTag();
        fragment.onUtilityClicked(utility);
    }
}
