/*
 * Provides a difficulty picker: a seek bar drives three cook icons and a text label showing easy,
 * medium or hard. initViews inflates and attaches the layout, registers a seek bar listener, then
 * draws the state for the bar's starting progress. After that, every progress change, whether from
 * the user or from code, goes through updateDifficulty. Callers read the result as the raw
 * progress number, not as a difficulty level.
 */
package com.talvevo.recipes.old_ui.old_sendrecipe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_ui.SimpleSeekBarListener;
import com.talvevo.recipes.old_utils.DrawableUtils;

/**
 * DifficultySelectorLayout
 *
 * Layout containing a SeekBar and a series of images which give an idea about the selected
 * difficulty
 */
public class DifficultySelectorLayout extends LinearLayout {

    private ImageView easyIcon;
    private ImageView mediumIcon;
    private ImageView hardIcon;

    private TextView difficultyText;

    private SeekBar difficultySeekBar;

    public DifficultySelectorLayout(Context context) {
        super(context);

        initViews(context);
    }

    public DifficultySelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public DifficultySelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's XML layout parameters are dropped and set in
        // code on the next line.
        View view = layoutInflater.inflate(R.layout.view_send_difficulty_item, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        easyIcon = (ImageView) view.findViewById(R.id.iv_fragment_send_recipe_difficulty_easy);
        mediumIcon = (ImageView) view.findViewById(R.id.iv_fragment_send_recipe_difficulty_medium);
        hardIcon = (ImageView) view.findViewById(R.id.iv_fragment_send_recipe_difficulty_hard);

        difficultySeekBar = (SeekBar) view.findViewById(R.id.sb_fragment_send_recipe_difficulty);
        difficultyText = (TextView) view.findViewById(R.id.tv_fragment_send_recipe_difficulty);

        addView(view);

        // The listener is registered after the views are found and before the first update. From
        // here on, any setProgress call on the bar also refreshes the icons and label.
        bindSeekBarListener();

        // Draws the icons and label once for the starting progress, because the listener is not
        // called just for being registered.
        updateDifficulty(difficultySeekBar.getProgress());
    }

    private void bindSeekBarListener() {
        difficultySeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateDifficulty(progress);
            }
        });
    }

    /**
     * Public and final, so it can also be called from outside to redraw for a given value, even
     * one that does not match the bar. Both tinted drawables are rebuilt on every call. The same
     * active or inactive instance is shared by the icons within one call.
     */
    public final void updateDifficulty(int progress) {
        Context context = getContext();
        Drawable activeDrawable = DrawableUtils.getTintedDrawable(context, R.drawable.ic_vector_cook_white,
                R.color.color_primary);
        Drawable inactiveDrawable = DrawableUtils.getTintedDrawable(context, R.drawable.ic_vector_cook_white,
                R.color.color_primary_50percent);
        // Progress 0 to 29 means easy, with only the first icon active. Progress 30 to 58 means
        // medium, with two icons active. 59 and above means hard, with all three active. For
        // example, 45 fails the first test, passes 45 < 59, and shows medium. Negative values fall
        // into easy.
        if (progress <= 29) {
            easyIcon.setImageDrawable(activeDrawable);
            mediumIcon.setImageDrawable(inactiveDrawable);
            hardIcon.setImageDrawable(inactiveDrawable);
            difficultyText.setText(context.getString(R.string.difficulty_easy));
        } else {
            if (progress < 59) {
                easyIcon.setImageDrawable(activeDrawable);
                mediumIcon.setImageDrawable(activeDrawable);
                hardIcon.setImageDrawable(inactiveDrawable);
                difficultyText.setText(context.getString(R.string.difficulty_medium));
            } else {
                easyIcon.setImageDrawable(activeDrawable);
                mediumIcon.setImageDrawable(activeDrawable);
                hardIcon.setImageDrawable(activeDrawable);
                difficultyText.setText(context.getString(R.string.difficulty_hard));
            }
        }
    }

    /**
     * Returns the bar's raw progress; converting it to a difficulty level uses the same thresholds
     * as updateDifficulty.
     */
    public int getDifficultyProgress() {
        return difficultySeekBar.getProgress();
    }
}
