/*
 * Provides a serving-count picker: a seek bar whose progress is shown as a number of people with a
 * singular or plural label. initViews inflates and attaches the layout, registers the listener,
 * then draws the label for the starting progress. Progress is offset by one everywhere a person
 * count is shown or returned, so the smallest count is one.
 */
package com.talvevo.recipes.old_ui.old_sendrecipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_ui.SimpleSeekBarListener;

/**
 * PeopleSelectorLayout
 *
 * Layout containing a SeekBar and a {@link TextView} which give an idea about the selected
 * number of people to which the cooked recipe is destined.
 */
public class PeopleSelectorLayout extends LinearLayout {

    private TextView peopleNumberText;
    private TextView peopleText;

    private SeekBar peopleSeekBar;

    public PeopleSelectorLayout(Context context) {
        super(context);

        initViews(context);
    }

    public PeopleSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public PeopleSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_send_people_item, null);
        // The inflated root has no parent, so its width and height are set in code instead of
        // coming from the XML.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        peopleNumberText = (TextView) view.findViewById(R.id.tv_fragment_send_recipe_people_number);
        peopleText = (TextView) view.findViewById(R.id.tv_fragment_send_recipe_people);
        peopleSeekBar = (SeekBar) view.findViewById(R.id.sb_fragment_send_recipe_people);

        addView(view);

        bindSeekBarListener();

        updatePeopleLabel(peopleSeekBar.getProgress());
    }

    /**
     * Public and final, so it can also be called directly with a progress value; it updates only
     * the text, not the bar.
     */
    public final void updatePeopleLabel(int progress) {
        Context context = getContext();
        // Progress 0 shows "1" and progress 3 shows "4"; the same offset is used in
        // getPeopleNumber.
        peopleNumberText.setText(String.valueOf(progress + 1));
        // Only progress 0, meaning one person, uses the singular string. Every other value,
        // including any negative value passed in directly, uses the plural string.
        peopleText.setText(progress != 0? context.getString(R.string.send_recipe_people) :
                context.getString(R.string.send_recipe_person));
    }

    private void bindSeekBarListener() {
        peopleSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user and code changes, so setProgress on the bar also refreshes
                // the label.
                updatePeopleLabel(progress);
            }
        });
    }

    public int getPeopleProgress() {
        return peopleSeekBar.getProgress();
    }

    /**
     * The count of people, one more than the raw progress, as shown in peopleNumberText.
     */
    public int getPeopleNumber() {
        return getPeopleProgress() + 1;
    }
}
