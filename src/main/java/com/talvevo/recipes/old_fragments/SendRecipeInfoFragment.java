/*
 * Shows a static information screen about sending a recipe. onAttach requires the host context to
 * implement FragmentContainer, and onCreateView inflates the layout and sets the host's action bar
 * title. The host reference is released in onDestroy.
 */
package com.talvevo.recipes.old_fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;

/**
 * Screen with information details about SendRECIPEfragment
 */
@TrackedScreen(name = "FragmentSendRecipeInfo")
public class SendRecipeInfoFragment extends BaseFragment {

    public static final String TAG = "SendRecipeInfoFragment";

    private FragmentContainer container;

    public static Fragment newInstance() {
        return new SendRecipeInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails at attach time, with the context
            // named in the rethrown message.
            container = (FragmentContainer) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // parent itself.
        View mainView = inflater.inflate(R.layout.fragment_send_recipe_info, container, false);

        // this.container is the host field; the bare name container here refers to the ViewGroup
        // parameter.
        android.support.v7.app.ActionBar actionBar = this.container.getSupportActionBar();
        actionBar.setTitle(R.string.send_recipe_info_action_bar_title);

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host reference so the fragment no longer keeps the activity reachable.
        container = null;
    }

    /**
     * Implemented by the hosting activity; the fragment needs only its action bar.
     */
    public interface FragmentContainer {

        android.support.v7.app.ActionBar getSupportActionBar();

    }
}
