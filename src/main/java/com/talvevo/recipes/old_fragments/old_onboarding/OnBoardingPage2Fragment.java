/*
 * Second onboarding page, driven by page scrolling rather than lifecycle events. onScaleChanged
 * receives a page number and an offset. When the number is this page or the one before it, the
 * page slides the cards image vertically and passes the title and subtitle to
 * ViewTransitions.slidePagerTabs. The page index comes from the KEY_POSITION argument that
 * newInstance sets and onCreate reads.
 */
package com.talvevo.recipes.old_fragments.old_onboarding;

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

/**
 * Our second onboarding page, interactive
 */
@TrackedScreen(name = "FragmentOnBoardingPage2")
public class OnBoardingPage2Fragment extends BaseFragment implements IntFloatConsumer {

	private int pageIndex;

	@BindView(R.id.iv_cards) ImageView ivCards;
	@BindView(R.id.ll_title_container) ViewGroup vgTitleContainer;
	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.tv_subtitle) TextView tvSubtitle;

	public static Fragment newInstance() {
		final Bundle bundle = new Bundle();
		bundle.putInt("KEY_POSITION", 1);
		final Fragment fragment = new OnBoardingPage2Fragment();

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
		final View root = inflater.inflate(R.layout.fragment_onboarding_page2, container, false);
		bindViews(this, root);
		// Called after bindViews because it needs vgTitleContainer.
		ViewTransitions.setStatusBarPadding(getActivity(), vgTitleContainer);
		return root;
	}

	@Override
	public final void onScaleChanged(final int pageNr, final float offset) {
		if (pageNr == pageIndex - 1 || pageNr == pageIndex) {
			// Offsets can arrive while the views are not bound and these fields are null; such
			// calls are ignored.
			if (tvTitle == null || tvSubtitle == null || ivCards == null) {
				return;
			}

			if (pageNr == pageIndex - 1) {
				// Integer math moves the cards from 800 px down at offset 0 to 0 at offset 1; for
				// example, offset 0.5 gives 400 - 200 = 200, then 800 * 200 / 400 = 400.
				ViewCompat.setTranslationY(ivCards, (800 * (400 - ((int) (400 * offset))) / 400));
			} else {
				// On this page's own number the cards rest at their laid-out position.
				ViewCompat.setTranslationY(ivCards, 0);
			}

			ViewTransitions.slidePagerTabs(tvTitle, tvSubtitle, pageIndex, pageNr, offset);
		}
	}
}
