/*
 * A click on the attached view makes the detail fragment's listener record a screen view.
 */
package com.talvevo.recipes.fragments;

import android.view.View;

class DetailClickListener implements View.OnClickListener {

    final DetailFragment fragment;

    DetailClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.trackScreenView();
    }
}
