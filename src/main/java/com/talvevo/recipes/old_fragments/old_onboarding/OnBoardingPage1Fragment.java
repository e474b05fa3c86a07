/*
 * First onboarding page. onCreateView inflates the layout, binds the logo, welcome and intro
 * views, and sets the welcome title in a script typeface with the app name filled in.
 * onViewCreated then plays a one-time entrance animation that fades and slides these three views
 * into place. The animation is skipped on a state restore and once the animated flag is set.
 */
package com.talvevo.recipes.old_fragments.old_onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_fragments.BaseFragment;
import com.talvevo.recipes.old_utils.FontUtils;

/**
 * Our first onboarding page, with an animated intro
 */
@TrackedScreen(name = "FragmentOnBoardingPage1")
public class OnBoardingPage1Fragment extends BaseFragment {

	/**
	 * Set when the entrance animation starts, so a view recreated on the same fragment instance
	 * shows its views at rest instead of replaying it.
	 */
	private boolean animated;

	@BindView(R.id.iv_logo) ImageView ivLogo;
	@BindView(R.id.tv_welcome) TextView tvWelcome;
	@BindView(R.id.tv_intro) TextView tvIntro;

	public static Fragment newInstance() {
		final Bundle bundle = new Bundle();
		bundle.putInt("KEY_POSITION", 0);
		final Fragment fragment = new OnBoardingPage1Fragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_onboarding_page1, container, false);
		// Binding must come before the tvWelcome calls below, which would otherwise use a null
		// field.
		bindViews(this, root);

		tvWelcome.setTypeface(FontUtils.loadScriptTypeface(getActivity()));
		// The title string takes the app name as its format argument.
		tvWelcome.setText(getString(R.string.onboarding_page1_title, getString(R.string.app_name)));
		return root;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A non-null savedInstanceState means the page is being restored, so it then starts
		// without the animation.
		if (savedInstanceState == null && !animated) {
			// Posting to the logo runs the setup later on the UI thread rather than during view
			// creation.
			ivLogo.post(new Runnable() {
				@Override
				public void run() {
					// So we don't replay the animation
					animated = true;

					// All three views start 200 pixels lower and fully transparent, then after a
					// 500 ms delay rise back to 0 and fade in together over 500 ms, slowing as
					// they arrive.
					final long duration = 500L;
					final float translationY = 200.0F;
					final DecelerateInterpolator interpolator = new DecelerateInterpolator();

					ViewCompat.setTranslationY(ivLogo, translationY);
					ViewCompat.setTranslationY(tvWelcome, translationY);
					ViewCompat.setTranslationY(tvIntro, translationY);

					ViewCompat.setAlpha(ivLogo, 0f);
					ViewCompat.setAlpha(tvWelcome, 0f);
					ViewCompat.setAlpha(tvIntro, 0f);

					ViewCompat.animate(ivLogo).setDuration(duration).setStartDelay(duration * 1).setInterpolator(interpolator).alpha(1f).translationY(0f).start();
					ViewCompat.animate(tvWelcome).setDuration(duration).setStartDelay(duration * 1).setInterpolator(interpolator).alpha(1f).translationY(0f).start();
					ViewCompat.animate(tvIntro).setDuration(duration).setStartDelay(duration * 1).setInterpolator(interpolator).alpha(1f).translationY(0f).start();
				}
			});
		}
	}
}
