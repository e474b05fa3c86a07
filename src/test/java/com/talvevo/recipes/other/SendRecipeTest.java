/*
 * Exercises the suggest-a-recipe flow in SendRecipeActivity: the form fragment, its info page, the
 * validation toasts and the e-mail wrapped in a chooser. setUp builds a fresh activity for each
 * test. fillForm fills every field the tests rely on: name, first-course category, people,
 * difficulty, a preparation time typed on the dialog keypad, two ingredients, preparation text,
 * nickname and terms. The helpers idle the main looper after each click so fragment transactions
 * and dialog work finish before the next lookup.
 */
package com.talvevo.recipes.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.SendRecipeActivity;
import com.talvevo.recipes.old_fragments.SendRecipeFragment;
import com.talvevo.recipes.old_fragments.SendRecipeInfoFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.SetTimeDialogFragment;
import com.talvevo.recipes.old_ui.old_sendrecipe.IngredientsSelectorLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Suggest a recipe: the form, its info page, validation and the e-mail it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SendRecipeTest {

    private SendRecipeActivity activity;

    @Before
    public void setUp() throws Exception {
        ClickGuard.open();
        Intent intent = SendRecipeActivity.newIntent(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(SendRecipeActivity.class, intent).setup().get();
        // Idles so the first fragment commit has run and current() finds SendRecipeFragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the fragment now in the R.id.content container, or null when it is empty.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The keypad buttons sit in the dialog's own window, so they are found through getDialog()
     * rather than the activity. The dialog must already be open, which fillForm does by clicking
     * the preparation container.
     */
    private void clickInDialog(int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SetTimeDialogFragment.TAG);
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void infoPageOpensFromTheFormAndBackReturnsToItsEntries() {
        assertTrue(current() instanceof SendRecipeFragment);
        fillForm();
        // The info menu item is clicked through the shadow, with no toolbar view involved.
        shadowOf(activity).clickMenuItem(R.id.info);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof SendRecipeInfoFragment);
        assertEquals(activity.getString(R.string.send_recipe_info_action_bar_title),
                activity.getSupportActionBar().getTitle());

        // Back pops the info page. The send below then checks that the filled time and people
        // count survived the round trip.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof SendRecipeFragment);
        click(R.id.btn_fragment_send_recipe);
        // The started intent is a chooser, and the e-mail intent rides in its EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("0h 30m"));
        assertTrue(body, body.contains("\"people\": 4"));
    }

    @Test
    public void emptyFormShowsTheTitleError() {
        click(R.id.btn_fragment_send_recipe);
        // The name is the first field found missing on an empty form, so its error is the one
        // shown.
        assertEquals(activity.getString(R.string.send_recipe_error_invalid_name), ShadowToast.getTextOfLatestToast());
        // A failed check starts nothing, so no activity is waiting in the queue.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void filledFormWithoutTermsShowsTheTermsError() {
        fillForm();
        ((CheckBox) activity.findViewById(R.id.cb_fragment_send_recipe_terms_and_conditions)).setChecked(false);
        click(R.id.btn_fragment_send_recipe);
        assertEquals(activity.getString(R.string.send_recipe_error_terms_not_checked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filledFormGivesAnEmailWithTheRecipe() {
        fillForm();
        click(R.id.btn_fragment_send_recipe);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + activity.getString(R.string.email_send_recipe), email.getDataString());
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Pasta al pomodoro"));
        assertTrue(body, body.contains("Spaghetti"));
        assertTrue(body, body.contains("Tomatoes"));
        // The people bar at progress 3 reads 4, so the body holds progress + 1. Difficulty 45
        // passes through unchanged.
        assertTrue(body, body.contains("\"people\": 4"));
        assertTrue(body, body.contains("\"difficulty\": 45"));
        assertTrue(body, body.contains("0h 30m"));
        // The first-course checkbox shows up in the body as this category constant.
        assertTrue(body, body.contains("FIRST_COURSES"));
        assertTrue(body, body.contains("Grandma"));
    }

    @Test
    public void settingTheIngredientsAgainReplacesTheRowsAddedBefore() {
        fillForm();
        IngredientsSelectorLayout rows = activity.findViewById(R.id.ll_fragment_send_recipe_ingredients_container);
        // The two rows added by fillForm are dropped, leaving the single Basil row.
        rows.setIngredients(Arrays.asList("Basil"));
        assertEquals(1, rows.getChildCount());
        assertEquals(Arrays.asList("Basil"), rows.getIngredients());
    }

    /**
     * Fills the form so that every check on send passes. Each test that needs a failing field
     * changes it afterwards.
     */
    private void fillForm() {
        ((EditText) activity.findViewById(R.id.et_fragment_send_recipe_name)).setText("Pasta al pomodoro");
        ((CheckBox) activity.findViewById(R.id.cb_fragment_send_recipe_first_course)).setChecked(true);
        ((SeekBar) activity.findViewById(R.id.sb_fragment_send_recipe_people)).setProgress(3);
        ((SeekBar) activity.findViewById(R.id.sb_fragment_send_recipe_difficulty)).setProgress(45);

        // preparation time through the keypad dialog: 3, 0 gives "0h 30m"
        click(R.id.fl_preparation_container);
        clickInDialog(R.id.tv_dialog_set_time_3);
        clickInDialog(R.id.tv_dialog_set_time_0);
        // The time is confirmed after both digits, and the dialog is looked up by tag for each key
        // press.
        clickInDialog(R.id.tv_dialog_set_time_confirm);

        EditText ingredient = activity.findViewById(R.id.et_fragment_send_recipe_ingredient);
        ingredient.setText("Spaghetti");
        // Each add click takes the field's current text as a new row, so the field is refilled
        // between the two clicks.
        click(R.id.iv_fragment_send_recipe_add_ingredient);
        ingredient.setText("Tomatoes");
        click(R.id.iv_fragment_send_recipe_add_ingredient);

        ((EditText) activity.findViewById(R.id.et_fragment_send_recipe_preparation)).setText("Boil, then toss with the sauce.");
        ((EditText) activity.findViewById(R.id.et_fragment_send_recipe_nickname)).setText("Grandma");
        ((CheckBox) activity.findViewById(R.id.cb_fragment_send_recipe_terms_and_conditions)).setChecked(true);
    }
}
