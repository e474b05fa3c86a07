/*
 * Checks the static text helpers. RecipeTextParser turns tagged recipe text into Time and group
 * objects, and TimeUtils formats a timer's remaining time from the application context and trims a
 * zero-hour prefix.
 */
package com.talvevo.recipes.old_utils;

import com.talvevo.recipes.data.model.Time;
import com.talvevo.recipes.old_data.old_model.IngredientsGroup;
import com.talvevo.recipes.old_data.old_model.PreparationStepsGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextRulesTest {

    @Test
    public void recipeTimeSplitsPreparationAndCooking() {
        // "#tp" marks the preparation time and "#tc" the cooking time. Each value is the text
        // after its tag, trimmed, up to the next tag.
        Time both = RecipeTextParser.parseTime("#tp 10 min #tc 20 min");
        assertEquals("10 min", both.getPreparationTime());
        assertEquals("20 min", both.getCookingTime());

        // Without tags, the whole text with its trailing newline trimmed counts as cooking time,
        // and preparation stays empty.
        Time plain = RecipeTextParser.parseTime("30 min\n");
        assertEquals("", plain.getPreparationTime());
        assertEquals("30 min", plain.getCookingTime());
    }

    @Test
    public void cookingTimeMayComeBeforePreparationTime() {
        // Tag order does not matter, because each value is tied to its own tag and not to its
        // position.
        Time time = RecipeTextParser.parseTime("#tc 30 min #tp 10 min");
        assertEquals("10 min", time.getPreparationTime());
        assertEquals("30 min", time.getCookingTime());
    }

    @Test
    public void groupsWithoutTitleGetAnEmptyTitle() {
        // "#i" starts an ingredient and "#e" starts a new group. Text before the first "#i" is the
        // group title, and here there is none, so the title is "".
        List<IngredientsGroup> groups = RecipeTextParser.parseIngredientGroups("#i flour#i water#e sauce#i tomato");
        assertEquals("", groups.get(0).title);
        assertEquals("flour", groups.get(0).ingredients.get(0).name);

        PreparationStepsGroup steps = RecipeTextParser.parsePreparationGroup("#p knead the dough#p let it rise");
        assertEquals("", steps.title);
        // Step descriptions come back with a capital first letter: "let it rise" reads "Let it
        // rise".
        assertEquals("Let it rise", steps.steps.get(1).description);
    }

    @Test
    public void ingredientsSplitIntoTitledGroups() {
        List<IngredientsGroup> groups = RecipeTextParser.parseIngredientGroups("dough#i flour#i water#e sauce#i tomato");

        assertEquals(2, groups.size());
        // Group titles are capitalised ("dough" becomes "Dough"), while ingredient names keep
        // their case ("water").
        assertEquals("Dough", groups.get(0).title);
        assertEquals("water", groups.get(0).ingredients.get(1).name);
        assertEquals("Sauce", groups.get(1).title);
        assertEquals("tomato", groups.get(1).ingredients.get(0).name);
    }

    @Test
    public void timerTimeLeftInHoursAndMinutes() {
        // 89.5 minutes left: partial minutes round up, so it reads 90 minutes
        Date end = new Date(System.currentTimeMillis() + 90 * 60 * 1000 - 30 * 1000);

        // The rounded 90 minutes split into 1 hour and 30 minutes.
        assertEquals("1 hour 30 minutes", TimeUtils.formatTimeLeft(RuntimeEnvironment.getApplication(), end));
        // Only the leading "0h " part is removed.
        assertEquals("25m", TimeUtils.stripLeadingZeroHours("0h 25m"));
    }
}
