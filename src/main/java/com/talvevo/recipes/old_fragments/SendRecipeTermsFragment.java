/*
 * Shows the five numbered terms for sending a recipe. onAttach requires the host to implement
 * FragmentContainer. onCreateView inflates and binds the five TextViews, sets the action bar title
 * and a close icon as the up indicator, and fills the app name into the third and fourth points.
 * It then bolds the start of each point.
 */
package com.talvevo.recipes.old_fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;

/**
 * New Recipe Terms Fragment
 */

@TrackedScreen(name = "FragmentSendRecipeTerms")
public class SendRecipeTermsFragment extends BaseFragment {

    public static final String TAG = "SendRecipeTermsFragment";

    private FragmentContainer container;

    @BindView(R.id.tv_fragment_send_recipe_terms_1)
    TextView firstPoint;
    @BindView(R.id.tv_fragment_send_recipe_terms_2)
    TextView secondPoint;
    @BindView(R.id.tv_fragment_send_recipe_terms_3)
    TextView thirdPoint;
    @BindView(R.id.tv_fragment_send_recipe_terms_4)
    TextView fourthPoint;
    @BindView(R.id.tv_fragment_send_recipe_terms_5)
    TextView fifthPoint;

    public static Fragment newInstance() {
        return new SendRecipeTermsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            container = (FragmentContainer) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_send_recipe_terms, container, false);
        // Must run before the TextView fields are touched below, since they stay null until bound.
        bindViews(this, mainView);

        android.support.v7.app.ActionBar actionBar = this.container.getSupportActionBar();
        actionBar.setTitle(R.string.send_recipe_terms_action_bar_title);
        // The close icon replaces the default up arrow and is built from a vector resource using
        // the activity's theme.
        actionBar.setHomeAsUpIndicator(VectorDrawableCompat.create(getResources(), R.drawable.ic_vector_clear_white, getActivity().getTheme()));

        // These two string resources take the app name as a format argument.
        thirdPoint.setText(getString(R.string.send_recipe_terms_3, getString(R.string.app_name)));
        fourthPoint.setText(getString(R.string.send_recipe_terms_4, getString(R.string.app_name)));

        // Runs after the setText calls above because boldPrefix reads each view's current text;
        // setting text afterwards would discard the span.
        boldPrefix(firstPoint);
        boldPrefix(secondPoint);
        boldPrefix(thirdPoint);
        boldPrefix(fourthPoint);
        boldPrefix(fifthPoint);

        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the host activity reference.
        container = null;
    }

    // Makes the first two characters of the point's text bold
    private static void boldPrefix(TextView textView) {
        // Trimming keeps leading whitespace out of the bold range, e.g. "  1. Text" becomes "1.
        // Text" and "1." is bold; text shorter than two characters after trimming makes setSpan
        // throw.
        String point = textView.getText().toString().trim();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(point);
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the range is not bolded.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    public interface FragmentContainer {

        android.support.v7.app.ActionBar getSupportActionBar();

    }
}
