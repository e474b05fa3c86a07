/*
 * Shows the terms screen with five term texts whose first two characters are made bold, and sets
 * the action bar title and a close icon through an activity that must implement ActionBarHolder.
 */
package com.talvevo.recipes.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenName;

@ScreenName(value = "FragmentSendRecipeTerms")
public class SendRecipeTermsFragment extends BaseFragment {

    public static final String TAG = SendRecipeTermsFragment.class.getSimpleName();

    private ActionBarHolder host;

    /**
     * Returns a new instance with no arguments.
     */
    public static Fragment isSatisfied() {
        return new SendRecipeTermsFragment();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Any other activity fails here with a ClassCastException naming the context.
            host = (ActionBarHolder) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_send_recipe_terms, container, false);

        setupActionBar();

        TextView term1 = (TextView) view.findViewById(R.id.term1_textview);
        TextView term2 = (TextView) view.findViewById(R.id.term2_textview);
        TextView term3 = (TextView) view.findViewById(R.id.term3_textview);
        TextView term4 = (TextView) view.findViewById(R.id.term4_textview);
        TextView term5 = (TextView) view.findViewById(R.id.term5_textview);

        // Each text view must already hold its term text from the layout, since the bold span is
        // applied to whatever is there.
        boldLeadingText(term1);
        boldLeadingText(term2);
        boldLeadingText(term3);
        boldLeadingText(term4);
        boldLeadingText(term5);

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
        actionbar.a(R.string.terms_and_conditions);

        final Drawable backIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_close);
        actionbar.a(backIcon);
    }

    // Bolds the first two characters (the term's number)
    private void boldLeadingText(TextView textView) {
        // Trimming first keeps leading whitespace from the layout from shifting the span off the
        // number.
        final String initialText = textView.getText().toString().trim();
        final SpannableStringBuilder boldBuilder = new SpannableStringBuilder(initialText);
        // The text must have at least two characters after trimming, otherwise setSpan throws an
        // IndexOutOfBoundsException; e.g. "1. Terms" bolds "1.".
        boldBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(boldBuilder);
    }

}
