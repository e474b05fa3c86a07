/*
 * A seek-bar driven portion chooser that fills person icons left to right and shows a matching
 * weight. setProgress is the hub: the seek bar's listener calls it, and it sets the clip levels of
 * the overlays, stores progress, recomputes the weight through NutritionCalculator, pushes the
 * value to the seek bar and notifies changeListener. The caller must set progressPerPerson and
 * peopleCount; while progressPerPerson is 0, setProgress does nothing. setUnitMeasure switches
 * between grams and pounds formatting and recomputes the weight from the stored progress.
 */
package com.talvevo.recipes.old_ui.old_spaghetti;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.IntFloatListener;
import com.talvevo.recipes.colors.NutritionCalculator;
import com.talvevo.recipes.old_data.old_model.MeasureUnit;
import com.talvevo.recipes.old_ui.SimpleSeekBarListener;
import com.talvevo.recipes.old_utils.DrawableUtils;

import java.text.DecimalFormat;

public class PeopleLayout extends LinearLayout {

    /**
     * Receives the progress and the computed weight at the end of each setProgress call that gets
     * past its zero check.
     */
    public IntFloatListener changeListener;
    public ImageView fourPeopleImage;
    public ImageView fourPeopleOverlay;

    /**
     * Clip drawables over icons two to four; level 0 shows none of the overlay and 10000 shows all
     * of it.
     */
    private ClipDrawable twoPeopleLevel;
    private ClipDrawable threePeopleLevel;
    private ClipDrawable fourPeopleLevel;

    private DecimalFormat weightFormat;
    private TextView weightText;
    public SeekBar peopleSeekBar;

    /**
     * Last computed weight, in the current unit, reported to changeListener.
     */
    private float weight;
    private int progress;

    public int peopleCount;
    public int progressPerPerson;
    /**
     * Nothing in this class creates or starts it; PeopleLayoutAnimationListener reads and replaces
     * it.
     */
    public ValueAnimator animator;
    public MeasureUnit unitMeasure = MeasureUnit.GRAMS;

    public PeopleLayout(Context context) {
        super(context);
        inflateViews(context);
    }

    public PeopleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public PeopleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_spaghetti_helper_people_chooser, null);

        // In portrait the chooser wraps its height; in other orientations it fills the parent.
        if (context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {

            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // People images
        fourPeopleImage = (ImageView) view.findViewById(R.id.iv_four_people);

        // Texts
        weightText = (TextView) view.findViewById(R.id.tv_weight);
        peopleSeekBar = (SeekBar) view.findViewById(R.id.sb_people);

        ImageView onePersonOverlay = (ImageView) view.findViewById(R.id.iv_one_person_overlay);
        ClipDrawable clipDrawable = createOverlayDrawable(context);
        onePersonOverlay.setImageDrawable(clipDrawable);
        // The first person's overlay is always fully shown and is not stored, so setProgress never
        // changes it.
        clipDrawable.setLevel(10000); // Full level

        ImageView twoPeopleOverlay = (ImageView) view.findViewById(R.id.iv_two_people_overlay);
        ClipDrawable clipDrawable2 = createOverlayDrawable(context);
        twoPeopleOverlay.setImageDrawable(clipDrawable2);
        this.twoPeopleLevel = clipDrawable2;

        ImageView threePeopleOverlay = (ImageView) view.findViewById(R.id.iv_three_people_overlay);
        ClipDrawable clipDrawable3 = createOverlayDrawable(context);
        threePeopleOverlay.setImageDrawable(clipDrawable3);
        this.threePeopleLevel = clipDrawable3;

        fourPeopleOverlay = (ImageView) view.findViewById(R.id.iv_four_people_overlay);
        // The layout may lack a four-person overlay, in which case fourPeopleLevel stays null;
        // setProgress touches it only when peopleCount is 4, which therefore needs this overlay.
        if (fourPeopleOverlay != null) {
            ClipDrawable clipDrawable4 = createOverlayDrawable(context);
            fourPeopleOverlay.setImageDrawable(clipDrawable4);
            fourPeopleLevel = clipDrawable4;
        }

        addView(view);

        weightFormat = new DecimalFormat();
        // unitMeasure still holds its GRAMS initializer here, so weights start with no fraction
        // digits.
        weightFormat.setMaximumFractionDigits(unitMeasure == MeasureUnit.GRAMS ? 0 : 2);
        setupSeekBar();
    }

    private static ClipDrawable createOverlayDrawable(Context context) {
        Drawable tintedDrawable = DrawableUtils.getTintedDrawable(context,
                R.drawable.ic_vector_person_white, R.color.spaghetti_grey_secondary_color);
        // Clipping from the start edge horizontally makes a rising level fill the icon from left
        // to right.
        return new ClipDrawable(tintedDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
    }

    /**
     * Each overlay in turn fills over one band of progressPerPerson values. With progressPerPerson
     * 25 and peopleCount 4, progress 10 gives the second overlay 4 * 10 * 100 = 4000, progress 30
     * gives the third (30 - 25) * 3 * 100 = 1500, and progress 60 gives the fourth (60 - 50) * 3 *
     * 100 = 3000.
     */
    public final void setProgress(int progress) {
        if (progressPerPerson == 0) {
            return;
        }

        int max = progressPerPerson;

        if (progress < max) {
            twoPeopleLevel.setLevel(peopleCount * progress * 100);
            threePeopleLevel.setLevel(0);
            threePeopleLevel.setLevel(0);

            if (peopleCount == 4) {
                fourPeopleLevel.setLevel(0);
            }
        } else if (progress < max * 2) {
            twoPeopleLevel.setLevel(10000);
            threePeopleLevel.setLevel((progress - max) * (peopleCount - 1) * 100);

            if (peopleCount == 4) {
                fourPeopleLevel.setLevel(0);
            }
        } else {
            twoPeopleLevel.setLevel(10000);
            threePeopleLevel.setLevel(10000);

            if (peopleCount == 4) {
                int level = (progress - max * 2) * (peopleCount - 1) * 100;
                fourPeopleLevel.setLevel(level);
            }
        }

        this.progress = progress;
        updateWeight((float) this.progress);
        // Keeps the seek bar in step when setProgress is called from code; when it comes from the
        // bar's own listener, the bar already holds this value.
        peopleSeekBar.setProgress(this.progress);

        if (changeListener != null) {
            changeListener.onValueChanged(this.progress, this.weight);
        }
    }

    /**
     * weight = getUnitBase(unit) + min(base, base / 100 * multiplier), where base comes from
     * getBaseCalories for grams or getNutrientFactor otherwise. A multiplier of 1 or less adds
     * nothing. With base 400 and multiplier 50 the added part is 200, and from 100 upward it stays
     * at 400.
     */
    private void updateWeight(float multiplier) {
        boolean grams = unitMeasure == MeasureUnit.GRAMS;

        float unitBase;
        if (grams) {
            unitBase = NutritionCalculator.getBaseCalories(peopleCount);
        } else {
            unitBase = NutritionCalculator.getNutrientFactor(peopleCount);
        }

        float unitMultiplier = NutritionCalculator.getUnitBase(unitMeasure);
        weight = unitMultiplier + Math.min(unitBase, multiplier > 1 ? unitBase / 100f * multiplier : 0);

        int res = grams ? R.string.grams : R.string.pounds;
        // The chosen string resource takes the formatted weight as its format argument.
        weightText.setText(getResources().getString(res, weightFormat.format(weight)));
    }

    private void setupSeekBar() {
        // Every progress change, from the user or from code, goes through setProgress.
        peopleSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setProgress(progress);
            }
        });
    }
    
    /**
     * Reformats and recomputes the shown weight without notifying changeListener.
     */
    public void setUnitMeasure(MeasureUnit measure) {
        this.unitMeasure = measure;
        weightFormat.setMaximumFractionDigits(measure == MeasureUnit.GRAMS ? 0 : 2);
        updateWeight((float) progress);
    }
}
