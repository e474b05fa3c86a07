/*
 * Spaghetti portion helper: the user drags a people control to pick how much pasta to cook, in
 * grams or pounds. QuantityState holds the chosen unit and quantity, is rebuilt from the saved
 * Bundle, and is written back in onSaveInstanceState. Setup that depends on the circle layout's
 * measured height waits for the first global layout and then runs updateMeasure once. That call
 * fixes whether 3 or 4 people are shown, wires PeopleLayout to measureListener, and sizes and
 * animates the circles in CircleLayout.
 */
package com.talvevo.recipes.old_activities.old_utilities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.IntFloatListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.colors.NutritionCalculator;
import com.talvevo.recipes.data.sharing.QuantityState;
import com.talvevo.recipes.old_activities.BaseActivity;
import com.talvevo.recipes.old_data.old_model.MeasureUnit;
import com.talvevo.recipes.old_ui.old_spaghetti.CircleLayout;
import com.talvevo.recipes.old_ui.old_spaghetti.PeopleLayout;
import com.talvevo.recipes.old_ui.old_spaghetti.PeopleLayoutAnimationListener;
import com.talvevo.recipes.old_utils.DeviceUtils;

@TrackedScreen(name = "ActivitySpaghettiHelper")
public class SpaghettiHelperActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.ll_measure_container) ViewGroup vgMeasuresContainer;
    @BindView(R.id.tv_grams) TextView tvGrams;
    @BindView(R.id.tv_pounds) TextView tvPounds;
    @BindView(R.id.people_layout_container) PeopleLayout plContainer;
    @BindView(R.id.cl_measure) CircleLayout clMeasure;

    /**
     * Created in onCreate from savedInstanceState; measureListener and onClick change it
     * afterwards, and onSaveInstanceState reads it back.
     */
    QuantityState measureState;
    /**
     * Receives changes from PeopleLayout once updateMeasure has set it as changeListener: it
     * redraws the circles from the first value and stores the second as the current quantity.
     */
    IntFloatListener measureListener = new IntFloatListener() {
        @Override
        public final void onValueChanged(int numberOfPeople, float measure) {
            clMeasure.updateCircles(numberOfPeople);
            measureState.quantity = measure;
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, SpaghettiHelperActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spaghetti_helper);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.spaghetti_helper_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        measureState = new QuantityState(savedInstanceState);

        // updateMeasure needs clMeasure's measured height, which exists only after the first
        // layout pass.
        clMeasure.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                final ViewTreeObserver observer = clMeasure.getViewTreeObserver();
                // The listener removes itself, so updateMeasure runs once per activity instance.
                // The API check is needed because removeOnGlobalLayoutListener exists only from
                // Jelly Bean on.
                if (observer.isAlive()) {
                    if (DeviceUtils.isJellyBeanOrLater()) {
                        observer.removeOnGlobalLayoutListener(this);
                    } else {
                        //noinspection deprecation
                        observer.removeGlobalOnLayoutListener(this);
                    }
                }

                updateMeasure();
            }
        });

        // The entry animation runs only on a fresh start, not after rotation or recreation.
        if (savedInstanceState == null) {
            // show views with animation
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Slides the measure container in from 800 px off-screen over 800 ms after a 600
                // ms delay: vertically in portrait, horizontally in landscape.
                ViewCompat.setTranslationY(vgMeasuresContainer, -800.0F);
                ViewCompat.animate(vgMeasuresContainer)
                        .translationY(0.0F)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(800L)
                        .setStartDelay(600L)
                        .withLayer();
            } else {
                ViewCompat.setTranslationX(vgMeasuresContainer, -800.0F);
                ViewCompat.animate(vgMeasuresContainer)
                        .translationX(0f)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(800L)
                        .setStartDelay(600L)
                        .withLayer();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("KEY_UNIT_MEASURE", measureState.unit.ordinal());
        // The quantity is stored minus the unit base from NutritionCalculator, together with the
        // unit's ordinal; both go to the QuantityState constructor on recreation.
        outState.putFloat("KEY_QUANTITY", measureState.quantity - NutritionCalculator.getUnitBase(measureState.unit));
    }

    @OnClick({R.id.tv_grams, R.id.tv_pounds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_grams:
                // Only a real unit change updates the state, the people layout and the selected
                // label. Quantity and circles are left as they are.
                if (measureState.unit != MeasureUnit.GRAMS) {
                    measureState.unit = MeasureUnit.GRAMS;
                    plContainer.setUnitMeasure(MeasureUnit.GRAMS);
                    tvGrams.setSelected(true);
                    tvPounds.setSelected(false);
                }
                break;

            case R.id.tv_pounds:
                if (measureState.unit != MeasureUnit.POUNDS) {
                    measureState.unit = MeasureUnit.POUNDS;
                    plContainer.setUnitMeasure(MeasureUnit.POUNDS);
                    tvGrams.setSelected(false);
                    tvPounds.setSelected(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sets up the people control and the circles from the current unit and quantity; called once,
     * after the first layout.
     */
    private void updateMeasure() {
        // Four people when clMeasure is taller than the forty-grid-unit dimension, otherwise
        // three.
        int numberOfPeople = clMeasure.getMeasuredHeight()
                > getResources().getDimensionPixelSize(R.dimen.forty_grid_unit)
                ? 4 : 3;
        float quantity = measureState.quantity;

        switch (measureState.unit) {
            case GRAMS:
                tvGrams.setSelected(true);
                tvPounds.setSelected(false);
                break;
            case POUNDS:
                tvGrams.setSelected(false);
                tvPounds.setSelected(true);
                break;
            default:
                break;
        }
        // The unit is pushed to the people layout before the progress below is computed from
        // plContainer.unitMeasure.
        plContainer.setUnitMeasure(measureState.unit);
        // Only for the default unit, a 0 to 20 intro animation runs on the people layout over 800
        // ms after 1000 ms.
        if (measureState.isDefaultUnit) {
            plContainer.animator = ValueAnimator.ofInt(0, 20);
            plContainer.animator.setDuration(800L);
            plContainer.animator.setStartDelay(1000L);
            plContainer.animator.setInterpolator(new DecelerateInterpolator());
            plContainer.animator.addUpdateListener(new PeopleLayoutAnimationListener(plContainer));
            plContainer.animator.start();
        }
        plContainer.peopleCount = numberOfPeople;
        plContainer.changeListener = measureListener;
        // Integer division: 4 people give 33 per person, 3 give 50. numberOfPeople is always 3 or
        // 4, so this never divides by zero.
        plContainer.progressPerPerson = 100 / (numberOfPeople - 1);
        plContainer.fourPeopleImage.setVisibility(numberOfPeople == 4 ? View.VISIBLE : View.GONE);
        plContainer.fourPeopleOverlay.setVisibility(numberOfPeople == 4 ? View.VISIBLE : View.GONE);
        int progress = NutritionCalculator.calculatePercent(plContainer.unitMeasure, quantity, numberOfPeople);
        // fall back to the current position when no progress can be derived
        plContainer.setProgress(progress == 0 ? plContainer.peopleSeekBar.getProgress() : progress);

        MeasureUnit unit = measureState.unit;
        boolean animate = measureState.isDefaultUnit;
        Resources resources = clMeasure.getResources();
        clMeasure.minSize = resources.getDimensionPixelSize(R.dimen.ten_grid_unit);
        // The two-people circle and whichever of the three- or four-people circles is shown are
        // drawn at 40% opacity.
        ViewCompat.setAlpha(clMeasure.twoPeopleCircle, 0.4F);
        int smallSize = resources.getDimensionPixelSize(R.dimen.thirty_grid_unit);
        int largeSize = resources.getDimensionPixelSize(R.dimen.forty_grid_unit);
        // With animation, the centre icon starts hidden and the circles grow one by one, the last
        // one being the largest shown (1100 ms for four people, 900 ms for three).
        if (animate) {
            ViewCompat.setAlpha(clMeasure.centerIcon, 0.0F);
            clMeasure.animateCircle(clMeasure.onePersonCircle, 800, false);
            clMeasure.animateCircle(clMeasure.twoPeopleCircle, 700, true);
            clMeasure.animateCircle(numberOfPeople == 4 ? clMeasure.fourPeopleCircle : clMeasure.threePeopleCircle,
                    numberOfPeople == 4 ? 1100 : 900, false);
        }
        // The largest circle's size follows the people count: forty grid units for four, thirty
        // for three.
        if (numberOfPeople == 4) {
            clMeasure.maxSize = largeSize;
            clMeasure.threePeopleCircle.setVisibility(View.GONE);
            clMeasure.fourPeopleCircle.setVisibility(View.VISIBLE);
            ViewCompat.setAlpha(clMeasure.fourPeopleCircle, 0.4F);
        } else {
            clMeasure.maxSize = smallSize;
            clMeasure.threePeopleCircle.setVisibility(View.VISIBLE);
            clMeasure.fourPeopleCircle.setVisibility(View.GONE);
            ViewCompat.setAlpha(clMeasure.threePeopleCircle, 0.4F);
        }
        clMeasure.updateCircles(NutritionCalculator.calculatePercent(unit, quantity, numberOfPeople));
    }
}
