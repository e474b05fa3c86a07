/*
 * Runs a four-page introductory ViewPager whose background and bottom-bar colors blend between
 * per-page colors as the user swipes, while the Done, Skip and next-arrow controls fade in or out
 * by page. onCreate binds the views, builds the color tables and registers one page-scroll
 * listener that drives all of this. The same listener forwards each scroll position to any hosted
 * fragment implementing IntFloatConsumer. Done or Skip records onboarding as finished and replaces
 * the task with MainActivity, while the arrow and the Back key step forward or backward one page.
 */
package com.talvevo.recipes.old_activities;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.IntFloatConsumer;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.feature.home.ui.MainActivity;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.old_adapters.OnBoardingPagerAdapter;
import com.talvevo.recipes.old_utils.PrefsUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

@TrackedScreen(name = "ActivityOnBoarding")
public class OnBoardingActivity extends BaseActivity {

    /**
     * Pager adapter; the length of its fragments array bounds the color blending, together with
     * the color tables.
     */
    private OnBoardingPagerAdapter pagerAdapter;
    /**
     * Reused in every scroll callback to blend two ARGB colors by the scroll fraction.
     */
    private ArgbEvaluator argbEvaluator;
    /**
     * Bottom-bar colors, one per page in page order, read at the same indexes as backgroundColors.
     */
    private int[] overlayColors;
    /**
     * Whole-screen background colors indexed by pager position. Its length of four also decides
     * which page counts as last for the buttons, the arrow and Back-independent navigation.
     */
    private int[] backgroundColors;

    @BindView(R.id.ll_root)
    ViewGroup rootView;
    @BindView(R.id.vp_onboarding)
    ViewPager viewPager;
    @BindView(R.id.fl_bottom_container)
    ViewGroup vgBottomContainer;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.vg_arrow_next)
    ViewGroup vgArrowNext;

    public static Intent createIntent(final Context context) {
        return new Intent(context, OnBoardingActivity.class);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Fades this screen in and the previous one out in place of the default window transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ButterKnife.bind(this);

        argbEvaluator = new ArgbEvaluator();
        pagerAdapter = new OnBoardingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        backgroundColors = new int[]{
                ContextCompat.getColor(this, R.color.onboarding_page_one_background),
                ContextCompat.getColor(this, R.color.onboarding_page_two_background),
                ContextCompat.getColor(this, R.color.onboarding_page_three_background),
                ContextCompat.getColor(this, R.color.onboarding_page_four_background)
        };

        overlayColors = new int[]{
                ContextCompat.getColor(this, R.color.onboarding_page_one_overlay),
                ContextCompat.getColor(this, R.color.onboarding_page_two_overlay),
                ContextCompat.getColor(this, R.color.onboarding_page_three_overlay),
                ContextCompat.getColor(this, R.color.onboarding_page_four_overlay)
        };

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // Blends only while a next page exists in both the adapter and the tables. For
                // example, position 1 with offset 0.25 gives a color a quarter of the way from
                // page two's color to page three's. On the last page there is no position + 1, so
                // the else branch pins the last colors instead of reading past the array.
                if (position < pagerAdapter.fragments.length - 1 && position < backgroundColors.length - 1) {
                    final int newBackgroundColor = (Integer) argbEvaluator.evaluate(
                            positionOffset, backgroundColors[position], backgroundColors[position + 1]
                    );

                    final int newOverlayColor = (Integer) argbEvaluator.evaluate(
                            positionOffset,
                            overlayColors[position],
                            overlayColors[position + 1]
                    );

                    rootView.setBackgroundColor(newBackgroundColor);
                    vgBottomContainer.setBackgroundColor(newOverlayColor);
                } else {
                    rootView.setBackgroundColor(backgroundColors[backgroundColors.length - 1]);
                    vgBottomContainer.setBackgroundColor(overlayColors[overlayColors.length - 1]);
                }

                // With four colors this is position 2, the swipe between the third and the last
                // page. Done fades in as the offset grows from 0 to 1 while Skip and the arrow
                // fade out, so at offset 0.5 all three sit at half opacity.
                if (position == backgroundColors.length - 2) {
                    tvDone.setVisibility(View.VISIBLE);
                    vgArrowNext.setVisibility(View.VISIBLE);
                    tvSkip.setVisibility(View.VISIBLE);

                    ViewCompat.setAlpha(tvDone, positionOffset);
                    ViewCompat.setAlpha(tvSkip, 1.0f - positionOffset);
                    ViewCompat.setAlpha(vgArrowNext, 1.0f - positionOffset);
                } else if (position == backgroundColors.length - 1) {
                    tvDone.setVisibility(View.VISIBLE);
                    vgArrowNext.setVisibility(View.GONE);
                    tvSkip.setVisibility(View.GONE);

                    ViewCompat.setAlpha(tvDone, 1.0f);
                    ViewCompat.setAlpha(vgArrowNext, 0.0f);
                } else {
                    // Any earlier page: Done is hidden and the arrow is shown at full opacity.
                    tvDone.setVisibility(View.GONE);
                    vgArrowNext.setVisibility(View.VISIBLE);
                    tvSkip.setVisibility(View.VISIBLE);

                    ViewCompat.setAlpha(tvDone, 0.0f);
                    ViewCompat.setAlpha(vgArrowNext, 1.0f);
                }

                // Every fragment currently in the activity's manager, including pages the adapter
                // has added, gets the same position and offset so it can follow the swipe.
                final List<Fragment> fragments =
                        OnBoardingActivity.this.getSupportFragmentManager().getFragments();
                final int size = fragments.size();

                for (int i = 0; i < size; i++) {
                    final Fragment fragment = fragments.get(i);

                    if (fragment instanceof IntFloatConsumer) {
                        ((IntFloatConsumer) fragment).onScaleChanged(position, positionOffset);
                    }
                }
            }
        });

        WindowStyleHelper.applyImmersiveLayout(OnBoardingActivity.this, (Toolbar) null);
        WindowStyleHelper.setStatusBarColor(
                this, ContextCompat.getColor(this, R.color.body_text_disabled)
        );

        // The entry animation runs only on a fresh start, not after recreation, so a rotated
        // screen does not replay it.
        if (savedInstanceState == null) {
            // The bottom container starts 400 pixels below its layout position. The animation then
            // slides it up over 500 ms after a 500 ms delay and brings its alpha to 1.
            ViewCompat.setTranslationY(vgBottomContainer, 400.0f);

            final DecelerateInterpolator intrerpolator = new DecelerateInterpolator();

            ViewCompat.animate(vgBottomContainer)
                    .setDuration(500)
                    .setStartDelay(500)
                    .setInterpolator(intrerpolator)
                    .alpha(1.0f)
                    .translationY(0.0f)
                    .start();
        }
    }

    @OnClick({R.id.tv_done, R.id.vg_arrow_next, R.id.tv_skip})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_done:
            case R.id.tv_skip:
                // Both Done and Skip store this flag as true before leaving.
                PrefsUtils.setBoolean(this, "KEY_ONBOARDING_DONE", true);

                final Intent intent = MainActivity.createIntent(this);
                // CLEAR_TOP with NEW_TASK opens MainActivity as the task's entry, and finish()
                // removes this screen so Back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;

            case R.id.vg_arrow_next:
                final int pageIndex = viewPager.getCurrentItem();

                // Advances unless already on the last page; with four colors, index 3 does
                // nothing.
                if (pageIndex < backgroundColors.length - 1) {
                    viewPager.setCurrentItem(pageIndex + 1);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        final int currentIndex = viewPager.getCurrentItem();

        // On the first page Back leaves the screen normally. On any later page it only moves one
        // page back, for example from page 2 to page 1.
        if (currentIndex == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(currentIndex - 1);
        }
    }
}
