/*
 * Third onboarding page, driven by page scrolling. For this page or the one before it,
 * onScaleChanged grows the fab image from nothing to full size. It also slides the title and
 * subtitle through ViewTransitions.slidePagerTabs. Its page index is the KEY_POSITION value 2 that
 * newInstance stores and onCreate reads back.
 */
package com.talvevo.recipes.old_fragments.old_onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

/**
 * Our third onboarding page, interactive
 */
@TrackedScreen(name = "FragmentOnBoardingPage3")
public class OnBoardingPage3Fragment extends BaseFragment implements IntFloatConsumer {

	private int pageIndex;

	@BindView(R.id.ll_title_container) ViewGroup vgTitleContainer;
	@BindView(R.id.iv_fab) ImageView ivFab;
	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.tv_subtitle) TextView tvSubtitle;

	public static Fragment newInstance() {
		final Bundle bundle = new Bundle();
		bundle.putInt("KEY_POSITION", 2);
		final Fragment fragment = new OnBoardingPage3Fragment();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageIndex = getArguments().getInt("KEY_POSITION");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_onboarding_page3, container, false);
		bindViews(this, root);
		// Needs vgTitleContainer, so it must run after bindViews.
		ViewTransitions.setStatusBarPadding(getActivity(), vgTitleContainer);
		return root;
	}

	@Override
	public final void onScaleChanged(final int pageNr, final float offset) {
		// Only this page and its predecessor matter: for index 2, a pageNr of 1 or 2 passes and
		// anything else is ignored.
		if (pageNr == pageIndex - 1 || pageNr == pageIndex) {
			// The bound fields are null before binding and after unbind(), so scroll updates that
			// arrive then are dropped.
			if (tvTitle == null || tvSubtitle == null || ivFab == null) {
				return;
			}

			// Scale examples: offset 0.6 gives 1 - 0.4 * 100 / 40 = 0, offset 0.8 gives 0.5, and
			// offset 1 gives 1.
			if (pageNr == pageIndex - 1) {
				// fab appears within the last 40% of the available offset
				if (offset >= .6f) {
					// goes from 0 to 1 within the last 40%
					ViewTransitions.setImageScale(ivFab, 1 - ((1 - offset) * 100 / 40));
				} else {
					// Below 60% the fab stays at zero size.
					ViewTransitions.setImageScale(ivFab, 0);
				}
			} else {
				// On this page itself the fab is always at full size.
				ViewTransitions.setImageScale(ivFab, 1);
			}

			// Runs for both accepted page numbers, after the fab scale has been set.
			ViewTransitions.slidePagerTabs(tvTitle, tvSubtitle, pageIndex, pageNr, offset);
		}
	}
}
