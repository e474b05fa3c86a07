/*
 * Drives the fourth onboarding page from pager scroll progress. The page index comes from the
 * fragment arguments, and the views are bound in onCreateView. onScaleChanged then maps a scroll
 * fraction onto three things: how much of a clipped dotted line is revealed, how three icons
 * scale, and how the title and subtitle slide. Scroll calls that arrive before binding, or for
 * unrelated pages, are ignored.
 */
package com.talvevo.recipes.old_fragments.old_onboarding;

import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.IntFloatConsumer;
import com.talvevo.recipes.colors.ViewTransitions;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_fragments.BaseFragment;

@TrackedScreen(name = "FragmentOnBoardingPage4")
public class OnBoardingPage4Fragment extends BaseFragment
        implements IntFloatConsumer {

    /**
     * Taken from ivDottedLine in onCreateView. Its level, from 0 to 10000, sets how much of the
     * line is drawn.
     */
    private ClipDrawable dottedLineDrawable;
    @BindView(R.id.ll_title_container) ViewGroup vgTitleContainer;
    @BindView(R.id.iv_dotted_line) ImageView ivDottedLine;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_subtitle) TextView tvSubtitle;
    @BindView(R.id.iv_grocery_list_icon) ImageView ivGroceryList;
    @BindView(R.id.iv_timers_icon) ImageView ivTimers;
    @BindView(R.id.iv_spaghetti_icon) ImageView ivSpaghetti;
    /**
     * Page index restored from the arguments in onCreate; newInstance always sets it to 3.
     */
    private int position;


    public OnBoardingPage4Fragment() {
    }


    /**
     * Puts the index in the arguments rather than a field, so onCreate can read it back after the
     * system re-creates the fragment.
     */
    public static Fragment newInstance () {
        Bundle args = new Bundle();
        args.putInt("KEY_POSITION", 3);
        Fragment fragment = new OnBoardingPage4Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments that newInstance sets; Bundle.getInt gives 0 when KEY_POSITION is
        // absent.
        this.position = getArguments().getInt("KEY_POSITION");
    }


    @Override
    public View onCreateView (LayoutInflater inflater,
                              final ViewGroup container,
                              Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_onboarding_page4,
                container,
                false);
        bindViews(this, view);

        // The cast requires the image in the layout to be a ClipDrawable.
        dottedLineDrawable = (ClipDrawable) ivDottedLine.getDrawable();
        ViewCompat.setAlpha(ivDottedLine, 0.40f);
        ViewTransitions.setStatusBarPadding(getActivity(), vgTitleContainer);
        return view;
    }


    @Override
    public final void onScaleChanged (final int position,
                                      final float value) {

        // Only the scroll from the previous page into this one, or from this page onward, is
        // handled; with position 3 that means reported positions 2 and 3.
        if (position != this.position - 1 && position != this.position) return;
        // These views are null until onCreateView binds them and again after unbind.
        if (tvTitle == null || tvSubtitle == null) return;

        final ClipDrawable dottedLineDrawable = this.dottedLineDrawable;
        final ImageView ivGroceryList = this.ivGroceryList;
        final ImageView ivTimers = this.ivTimers;
        final ImageView ivSpaghetti = this.ivSpaghetti;

        if (position == this.position - 1) {
            if (value < 0.5f) dottedLineDrawable.setLevel(0);
            // Reduces to (2 * value - 1) * 10000: value 0.75 gives 5000 and value 1.0 gives 10000.
            // Below 0.5 the result is negative, so the next line uses 0 instead.
            float level = (1 - (1 - value) * 100 / 50.0F) * 10000.0F;
            dottedLineDrawable.setLevel(value < 0.5f ? 0 : (int) level);
            ViewTransitions.scaleImageByScroll(ivGroceryList, value, 0.72f, 0.78f);
            ViewTransitions.scaleImageByScroll(ivTimers, value, 0.82f, 0.88f);
            ViewTransitions.scaleImageByScroll(ivSpaghetti, value, 0.92f, 0.98f);
        }
        else {
            // Once this page itself is scrolling, the line stays fully revealed.
            dottedLineDrawable.setLevel(10000);
        }
        // Receives both this page's index and the reported position, so it can tell the entering
        // case from the leaving case.
        ViewTransitions.slidePagerTabs(tvTitle, tvSubtitle, this.position, position, value);
    }
}
