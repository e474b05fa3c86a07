/*
 * Static screen that inflates an info layout and sets the action bar title; the action bar comes
 * from the activity, which must implement ActionBarProvider.
 */
package com.talvevo.recipes.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenName;

@ScreenName(value = "FragmentSendRecipeInfo")
public class SendRecipeInfoFragment extends BaseFragment {

    public static final String TAG = SendRecipeInfoFragment.class.getSimpleName();

    private ActionBarProvider host;

    /**
     * Returns a new instance with no arguments.
     */
    public static Fragment isSatisfied() {
        return new SendRecipeInfoFragment();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Any other activity fails here with a ClassCastException naming the context.
            host = (ActionBarProvider) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_send_recipe_info, container, false);

        setupActionBar();

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        super.onDestroy();

        host = null;
    }

    private void setupActionBar() {
        // host must be set, which holds from onAttach until onDestroy.
        ActionBar actionbar = host.loadInterstitial();
        actionbar.a(R.string.send_recipe_info);
    }

}
