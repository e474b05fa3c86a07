/*
 * Inflates a slider for how many people a recipe serves, with a count label and a singular or
 * plural word. Slider progress is zero-based, so the number of people is progress plus one. A
 * PeopleSeekListener holding this layout is attached, and the labels are drawn once from the
 * starting progress.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvevo.recipes.R;

public class PeopleLayout extends android.widget.LinearLayout {

    private TextView countLabel;
    private TextView pluralLabel;
    private SeekBar peopleSeekBar;

    public PeopleLayout(Context context) {
        super(context);
        initView(context);
    }

    public PeopleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PeopleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_send_recipe_for_people, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        countLabel = (TextView) layout.findViewById(R.id.send_recipe_for_people_count_label);
        pluralLabel = (TextView) layout.findViewById(R.id.send_recipe_for_people_plural_label);
        peopleSeekBar = (SeekBar) layout.findViewById(R.id.send_recipe_for_people_seekbar);
        addView(layout);
        attachListener();
        // Sets the labels from the slider's initial progress before any user input.
        updateLabels(peopleSeekBar.getProgress());
    }

    /**
     * Only redraws the labels; the slider position, and so getPeopleNumber, stay unchanged.
     */
    public void setPeopleProgress(int peopleProgress) {
        updateLabels(peopleProgress);
    }

    final void updateLabels(int progress) {
        Context context = getContext();
        // Progress 0 shows "1" with the singular word; progress 3 shows "4" with the plural word.
        String count = String.valueOf(progress + 1);
        String plural = progress == 0 ?
            context.getString(R.string.send_recipe_for_people_label_singular) :
            context.getString(R.string.send_recipe_for_people_label_plural);
        countLabel.setText(count);
        pluralLabel.setText(plural);
    }

    private void attachListener() {
        peopleSeekBar.setOnSeekBarChangeListener(new PeopleSeekListener(this));
    }

    public int getPeopleProgress() {
        return peopleSeekBar.getProgress();
    }

    /**
     * Derived from the slider, not from the labels: progress 2 gives 3 people.
     */
    public int getPeopleNumber() {
        return getPeopleProgress() + 1;
    }
}
