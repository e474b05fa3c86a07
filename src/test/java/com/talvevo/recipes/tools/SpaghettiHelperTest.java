/*
 * Opens SpaghettiHelperActivity, moves the PeopleLayout seek bar to both ends and checks the
 * weight text, first in grams and then in pounds. The text follows setProgress at once, with no
 * idle. The switch to pounds is made by a click followed by idling the looper.
 */
package com.talvevo.recipes.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.old_utilities.SpaghettiHelperActivity;
import com.talvevo.recipes.old_ui.old_spaghetti.PeopleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The spaghetti helper: grams and pounds of pasta for one person (slider at the start) and for
 * four (slider at the end).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpaghettiHelperTest {

    /**
     * ClickGuard.open() runs before the activity is built, and so before the tv_pounds click.
     */
    @org.junit.Before
    public void enableButterKnifeClicks() throws Exception {
        ClickGuard.open();
    }

    @Test
    public void gramsAndPoundsForOneAndFourPeople() {
        SpaghettiHelperActivity activity = Robolectric.buildActivity(SpaghettiHelperActivity.class)
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        PeopleLayout people = activity.findViewById(R.id.people_layout_container);
        TextView weight = people.findViewById(R.id.tv_weight);
        // Four people is the starting count, before the slider is touched.
        assertEquals(4, people.peopleCount);

        people.peopleSeekBar.setProgress(0);
        assertEquals("80 g", weight.getText().toString());
        people.peopleSeekBar.setProgress(100);
        assertEquals("360 g", weight.getText().toString());

        activity.findViewById(R.id.tv_pounds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click and idle, the current weight for four people shows in pounds; the
        // following setProgress(0) shows that the unit choice also holds for later slider moves.
        assertEquals("0.72 lb", weight.getText().toString());
        people.peopleSeekBar.setProgress(0);
        assertEquals("0.18 lb", weight.getText().toString());
    }
}
