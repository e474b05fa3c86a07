/*
 * Inflates a difficulty slider with a text label and two icons, and maps the slider's progress to
 * one of three levels: easy, medium or hard. A DifficultySeekListener holding this layout is
 * attached to the slider, and the display is drawn once from the starting progress.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvevo.recipes.R;

public class DifficultyLayout extends android.widget.LinearLayout {

    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView difficultyLabel;
    private SeekBar difficultySeekBar;

    public DifficultyLayout(Context context) {
        super(context);
        initView(context);
    }

    public DifficultyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DifficultyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_send_recipe_difficulty, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        leftIcon = (ImageView) layout.findViewById(R.id.send_difficulty_left_icon);
        rightIcon = (ImageView) layout.findViewById(R.id.send_difficulty_right_icon);
        difficultySeekBar = (SeekBar) layout.findViewById(R.id.send_difficulty_seekbar);
        difficultyLabel = (TextView) layout.findViewById(R.id.send_difficulty_label);
        addView(layout);
        attachListener();
        // Draws the label and icons from the slider's initial progress so they match before any
        // change.
        updateDisplay(difficultySeekBar.getProgress());
    }

    /**
     * Only redraws the label and icons; the slider's own progress, which getDifficultyProgress
     * returns, is left as it was.
     */
    public void setDifficulty(int difficulty) {
        updateDisplay(difficulty);
    }

    private void attachListener() {
        difficultySeekBar.setOnSeekBarChangeListener(new DifficultySeekListener(this));
    }

    final void updateDisplay(int progress) {
        Context context = getContext();
        int leftIconRes = R.drawable.ic_difficulty_left;
        // Both icons start inactive; only easy activates the left icon, and only hard changes the
        // right icon.
        int rightIconRes = R.drawable.ic_difficulty_left;
        String newLabel;
        // Ranges: 0 to 29 is easy, 30 to 58 is medium, and 59 and above is hard; for example, 29
        // gives easy, 58 gives medium and 59 gives hard.
        if (progress <= 29) {
            newLabel = context.getString(R.string.difficulty_easy);
            leftIconRes = R.drawable.ic_difficulty_left_active;
        } else if (progress < 59) {
            newLabel = context.getString(R.string.difficulty_medium);
        } else {
            newLabel = context.getString(R.string.difficulty_hard);
            rightIconRes = R.drawable.ic_difficulty_left_active;
        }
        difficultyLabel.setText(newLabel);
        leftIcon.setImageResource(leftIconRes);
        rightIcon.setImageResource(rightIconRes);
    }

    public int getDifficultyProgress() {
        // Reads the slider directly, so it reflects the slider's position, not values passed to
        // setDifficulty.
        return difficultySeekBar.getProgress();
    }
}
