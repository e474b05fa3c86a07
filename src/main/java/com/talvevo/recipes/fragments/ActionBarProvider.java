/*
 * Declares one method, loadInterstitial, which returns a support ActionBar.
 */
package com.talvevo.recipes.fragments;

import android.support.v7.app.ActionBar;

public interface ActionBarProvider {
    ActionBar loadInterstitial();
}
