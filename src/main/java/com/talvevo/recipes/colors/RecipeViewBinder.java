/*
 * Fills the recipe details screen from a Recipe: header, sender byline, servings, difficulty
 * icons, times, note badges, ingredient lists and numbered preparation steps, plus a few show and
 * hide animations. Ingredients and steps arrive as marked-up text parsed by RecipeTextParser. The
 * resulting TextViews and dividers are appended to the given layouts, so binding again without
 * clearing those layouts adds the rows twice. The instance methods share three LayoutParams built
 * in the constructor, and hideFabWithCallback reports through AnimationEndListener when its shrink
 * animation ends.
 */
package com.talvevo.recipes.colors;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.Time;
import com.talvevo.recipes.old_data.old_model.Ingredient;
import com.talvevo.recipes.old_data.old_model.IngredientsGroup;
import com.talvevo.recipes.old_data.old_model.PreparationStep;
import com.talvevo.recipes.old_data.old_model.PreparationStepsGroup;
import com.talvevo.recipes.old_ui.ProgressFloatingActionButton;
import com.talvevo.recipes.old_utils.CategoryUtils;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.DrawableUtils;
import com.talvevo.recipes.old_utils.RecipeTextParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder that binds recipe data to views
 */
public final class RecipeViewBinder {

    /**
     * Titles use itemParams, body lines use headerParams and separators use dividerParams. The
     * same instances are shared by every view they are given to, so changing one after binding
     * changes all of those views.
     */
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams headerParams;
    private LinearLayout.LayoutParams dividerParams;

    /**
     * With an 8 px grid unit, titles get 16 px above and 8 px below, and body lines get 8 px on
     * the left, top and bottom. Dividers are 1 px tall with 4 px margins on all sides; an odd unit
     * is halved with integer division.
     */
    public RecipeViewBinder(Context context) {

        final int gridUnit4dp = context.getResources().getDimensionPixelSize(R.dimen.one_grid_unit);
        itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, gridUnit4dp * 2, 0, gridUnit4dp);
        final int gridUnit8dp = context.getResources().getDimensionPixelSize(R.dimen.one_grid_unit);
        headerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        headerParams.setMargins(gridUnit8dp, gridUnit8dp, 0, gridUnit8dp);
        final int gridUnit2dp = context.getResources().getDimensionPixelSize(R.dimen.one_grid_unit) / 2;
        dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        dividerParams.setMargins(gridUnit2dp, gridUnit2dp, gridUnit2dp, gridUnit2dp);
    }

    public static void bindRecipeHeader(final Context context, ViewGroup headerFrame,
                                        TextView recipeTitleTextView, TextView categoryTextView, Recipe recipe,
                                        int headerHeight) {

        // A missing name becomes an empty title, the categories are shown upper-cased, and the
        // frame takes the given height.
        String name = !TextUtils.isEmpty(recipe.name) ? recipe.name.trim() : "";
        recipeTitleTextView.setText(name);
        headerFrame.getLayoutParams().height = headerHeight;
        String categoriesText = CategoryUtils.getCategoriesText(context, recipe);
        categoryTextView.setText(categoriesText.toUpperCase());
    }

    public final void bindSenderInfo(final Context context, final ViewGroup senderLayout,
                                     TextView senderNickTextView, ImageView cookTypeImageView, Recipe recipe,
                                     Bundle savedInstanceState) {

        // Recipes without a sender hide the whole block. Otherwise the block is shown and slides
        // in only on a fresh screen, not after state is restored.
        if (recipe.hasNoSender()) {
            senderLayout.setVisibility(View.GONE);
        } else {

            senderLayout.setVisibility(View.VISIBLE);
            String senderNick = recipe.senderNickname.trim();
            if (!TextUtils.isEmpty(senderNick)) {

                senderNickTextView.setVisibility(View.VISIBLE);
                String bylineText = context.getString(R.string.sender_recipe_text);
                int senderNickIndex = bylineText.length();

                // Only the nickname part is enlarged: an 8-character byline and the nick Ana put
                // the size span over characters 8 to 11.
                Spannable spannable = new SpannableString(bylineText + senderNick);
                int senderNickSize = context.getResources()
                        .getDimensionPixelSize(R.dimen.two_and_quarter_text_unit);
                spannable.setSpan(new AbsoluteSizeSpan(senderNickSize), senderNickIndex, senderNickIndex + senderNick.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                senderNickTextView.setText(spannable);
            }

            Gender gender = recipe.senderGender;
            // A null or NOT_SPECIFIED gender leaves the cook image view as it is; values other
            // than MALE and FEMALE hide it.
            if (gender != null && gender != Gender.NOT_SPECIFIED) {

                cookTypeImageView.setVisibility(View.VISIBLE);
                switch (gender) {
                    case MALE:
                        cookTypeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cook_male_user));
                        break;
                    case FEMALE:
                        cookTypeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cook_female_user));
                        break;
                    default:
                        cookTypeImageView.setVisibility(View.GONE);
                        break;
                }
            }

            if (savedInstanceState == null) {
                animateGroupIn(senderLayout, true);
            }
        }
    }

    /**
     * Quick mode first drops the group 200 px, then after 800 ms slides it back to 0 over 300 ms;
     * otherwise it slides from its current offset at once. ViewCompat.animate starts without an
     * explicit start call. The Handler binds to the calling thread's looper, so this must run on
     * the main thread.
     */
    public final void animateGroupIn(final ViewGroup group, boolean isQuick) {
        if (isQuick) {
            ViewCompat.setTranslationY(group, 200f);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewCompat.animate(group).translationY(0).setDuration(300);
                }
            }, 800);
        } else {
            ViewCompat.animate(group).translationY(0).setDuration(300);
        }
    }

    /**
     * A non-empty portion text wins, trimmed; otherwise the details_people string is formatted
     * with the people count.
     */
    public static void bindServings(Context context, TextView genericServingsTextView, Recipe recipe) {

        final String portion = recipe.portion;
        genericServingsTextView.setText(!TextUtils.isEmpty(portion) ? portion.trim() :
                context.getString(R.string.details_people, String.valueOf(recipe.people)));
    }

    /**
     * The number of full white cook icons equals the level: EASY fills the first, MEDIUM the first
     * two and HARD all three, and the rest show the 50 percent icon. Any other value leaves the
     * views and text untouched.
     */
    public static void bindDifficulty(Context context, ImageView difficultyImageView1,
                                      ImageView difficultyImageView2, ImageView difficultyImageView3,
                                      TextView difficultyTextView, Difficulty difficulty) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();

        Drawable nonDifficultyDrawable = DrawableUtils.getTintedDrawable(context,
                R.drawable.ic_vector_cook_white, android.R.color.white);
        Drawable difficultyDrawable = VectorDrawableCompat.create(resources,
                R.drawable.ic_vector_cook_white_50percent, theme);

        switch (difficulty) {
            case EASY:
                difficultyImageView1.setImageDrawable(nonDifficultyDrawable);
                difficultyImageView2.setImageDrawable(difficultyDrawable);
                difficultyImageView3.setImageDrawable(difficultyDrawable);
                difficultyTextView.setText(context.getString(R.string.difficulty_easy));
                break;
            case MEDIUM:
                difficultyImageView1.setImageDrawable(nonDifficultyDrawable);
                difficultyImageView2.setImageDrawable(nonDifficultyDrawable);
                difficultyImageView3.setImageDrawable(difficultyDrawable);
                difficultyTextView.setText(context.getString(R.string.difficulty_medium));
                break;
            case HARD:
                difficultyImageView1.setImageDrawable(nonDifficultyDrawable);
                difficultyImageView2.setImageDrawable(nonDifficultyDrawable);
                difficultyImageView3.setImageDrawable(nonDifficultyDrawable);
                difficultyTextView.setText(context.getString(R.string.difficulty_hard));
                break;
            default:
                break;
        }
    }

    /**
     * Cooking time is checked first. With no cooking time, prep shows its minutes and cooking
     * shows none; with no prep time, prep shows none. With both set, each shows its own minutes
     * string.
     */
    public static void bindTimes(Context context, TextView preparationTimeTextView, TextView cookingTimeTextView, String times) {
        Time time = RecipeTextParser.parseTime(times);
        String recipePrepTime = time.getPreparationTime();
        String recipeCookTime = time.getCookingTime();

        if (TextUtils.isEmpty(recipeCookTime)) {

            preparationTimeTextView.setText(context.getString(R.string.minutes, recipePrepTime));
            cookingTimeTextView.setText(context.getString(R.string.details_none));

        } else if (TextUtils.isEmpty(recipePrepTime)) {

            preparationTimeTextView.setText(context.getString(R.string.details_none));
            cookingTimeTextView.setText(context.getString(R.string.minutes, recipeCookTime));

        } else {

            preparationTimeTextView.setText(context.getString(R.string.minutes, recipePrepTime));
            cookingTimeTextView.setText(context.getString(R.string.minutes, recipeCookTime));
        }
    }

    /**
     * Each badge shows only when its flag is set, and the wine layout carries the extra time text.
     * The bottom margin view shows only when at least one of the four is visible.
     */
    public static void bindNotes(ViewGroup ovenLayout, ViewGroup hotLayout, ViewGroup dairyLayout,
                                 ViewGroup wineLayout, TextView extraTimeTextView, View bottomMargin,
                                 Recipe recipe) {
        String extraTime = recipe.extraTime;
        final boolean ovenNeeded = recipe.isOvenNeeded;
        final boolean isHot = recipe.isHot;
        final boolean hasDairy = recipe.hasDairy;

        ovenLayout.setVisibility(ovenNeeded ? View.VISIBLE : View.GONE);
        hotLayout.setVisibility(isHot ? View.VISIBLE : View.GONE);
        dairyLayout.setVisibility(hasDairy ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(extraTime)) {
            wineLayout.setVisibility(View.GONE);
        } else {
            wineLayout.setVisibility(View.VISIBLE);
            extraTimeTextView.setText(extraTime.trim());
        }

        final boolean hasNotes = !TextUtils.isEmpty(extraTime) ||
                ovenNeeded ||
                isHot ||
                hasDairy;
        bottomMargin.setVisibility(hasNotes ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns without adding any view when the recipe has no ingredient text.
     */
    public final void bindIngredients(final Context context, ViewGroup ingredientsLayout,
                                      Recipe recipe) {

        String ingredients = recipe.ingredients;

        if (TextUtils.isEmpty(ingredients)) {
            return;
        }

        final List<IngredientsGroup> ingredientsGroups = RecipeTextParser.parseIngredientGroups(ingredients);

        /*
            In case of 1 ingredient group, we do not show title
         */
        if (ingredientsGroups.size() == 1) {

            final List<Ingredient> ingredientList = ingredientsGroups.get(0).getIngredients();
            addIngredientItems(context, ingredientsLayout, ingredientList);

        } else {

            // Each group adds a primary-colored title row and then its items, so dividers appear
            // only within a group and never between groups.
            final int ingredientsSize = ingredientsGroups.size();

            for (int i = 0; i < ingredientsSize; i++) {

                IngredientsGroup ingredientsGroup = ingredientsGroups.get(i);
                String title = ingredientsGroup.title;
                TextView ingredientsGroupTitle = createIngredientTextView(context, itemParams, title);
                ingredientsLayout.addView(ingredientsGroupTitle);

                final List<Ingredient> ingredientList = ingredientsGroup.getIngredients();
                addIngredientItems(context, ingredientsLayout, ingredientList);
            }
        }
    }

    /**
     * Null or empty lists add nothing. Dividers go only between items, so three ingredients add
     * three text rows and two dividers.
     */
    private void addIngredientItems(final Context context, ViewGroup ingredientsLayout,
                                    List<Ingredient> ingredients) {
        if (ingredients == null || ingredients.isEmpty()) {
            return;
        }

        final int size = ingredients.size();

        for (int j = 0; j < size; j++) {

            if (j != 0/*not first*/) {
                View interSectionView = createDividerView(context, dividerParams);
                ingredientsLayout.addView(interSectionView);
            }

            Ingredient ingredient = ingredients.get(j);
            String ingredientText = ingredient.name;
            TextView ingredientView = createBodyTextView(context, headerParams, ingredientText);
            ingredientsLayout.addView(ingredientView);
        }
    }

    public final void bindPreparationSteps(final Context context, ViewGroup preparationStepsLayout,
                                           ViewGroup preparationNotesLayout, TextView preparationNotesTextView, Recipe recipe) {

        // With no description no steps are added, and the notes layout keeps its current
        // visibility.
        String description = recipe.description;
        if (TextUtils.isEmpty(description)) {
            return;
        }
        description = description.trim();

        boolean hasNotes = false;

        /*
            We go through a string trying to find group indicator "#e" which indicates a different
            group of preparation steps. Each group has its own title. If we do not find such indicator,
            we will have a 1 group of preparation steps
         */
        List<PreparationStepsGroup> preparationStepsGroups = new ArrayList<>();
        // Text before a first #e is an empty piece and is skipped, as are blank pieces between
        // markers, so #eA#e#eB gives two groups.
        if (description.contains("#e")) {
            final String[] strings = description.split("#e");
            for (String aString : strings) {
                if (TextUtils.isEmpty(aString.trim())) {
                    continue;
                }
                PreparationStepsGroup preparationStepsGroup = RecipeTextParser.parsePreparationGroup(aString);
                preparationStepsGroups.add(preparationStepsGroup);
            }
        } else {
            // Without #e the steps are parsed directly and no title is assigned here, which
            // matches a single group being shown without one.
            PreparationStepsGroup preparationStepsGroup = new PreparationStepsGroup();
            preparationStepsGroup.steps = RecipeTextParser.parsePreparationSteps(description);
            preparationStepsGroups.add(preparationStepsGroup);
        }

        /*
            In case of 1 preparation group, we do not show title
         */
        if (preparationStepsGroups.size() == 1) {

            final List<PreparationStep> steps = preparationStepsGroups.get(0).getSteps();
            hasNotes = addPreparationSteps(context, preparationStepsLayout, steps);

        } else {

            // Each group adds a title row and then its steps, numbered from 1 again. hasNotes is
            // overwritten per group, so it reflects only the last group, which is the one the note
            // is read from.
            final int preparationStepsSize = preparationStepsGroups.size();

            for (int i = 0; i < preparationStepsSize; i++) {

                PreparationStepsGroup preparationStepsGroup = preparationStepsGroups.get(i);
                final String title = preparationStepsGroup.title;
                TextView preparationStepTitle = createIngredientTextView(context, itemParams, title);
                preparationStepsLayout.addView(preparationStepTitle);

                final List<PreparationStep> steps = preparationStepsGroup.getSteps();
                hasNotes = addPreparationSteps(context, preparationStepsLayout, steps);
            }
        }

        // When hasNotes is true, the last step of the last group contains #c, so index 1 exists;
        // the limit of -1 keeps an empty note, as in Bake#c giving Bake and an empty string. The
        // note is the text between the first #c and any second one, and it shows only if it is
        // non-empty once newlines are stripped.
        if (hasNotes) {
            final List<PreparationStep> previousSteps = preparationStepsGroups.get(preparationStepsGroups.size() - 1).getSteps();
            final int preparationSize = previousSteps.size();
            String note = previousSteps.get(preparationSize - 1).description.split("#c", -1)[1];
            note = RecipeTextParser.stripNewlines(note);
            if (!TextUtils.isEmpty(note)) {
                preparationNotesLayout.setVisibility(View.VISIBLE);
                preparationNotesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                        .getDimension(R.dimen.text_medium));
                preparationNotesTextView.setText(note);
            }
        }
    }

    /**
     * Adds each step as one TextView, with a primary-colored number such as 2. before the step
     * text and dividers between steps. Returns true when the last step carries a #c note.
     */
    private boolean addPreparationSteps(final Context context, ViewGroup preparationLayout,
                                        List<PreparationStep> steps) {

        boolean hasNotes = false;

        final int size = steps.size();
        for (int j = 0; j < size; j++) {

            if (j != 0 /*not first*/) {
                View interSectionView = createDividerView(context, dividerParams);
                preparationLayout.addView(interSectionView);
            }

            PreparationStep step = steps.get(j);
            String stepText = step.description;

            // notes contained in the last step are not shown here, they get their own view
            if (j == size - 1 && step.description.contains("#c")) {
                // Only the text before the first #c is shown: Bake 20 min#cServe warm shows Bake
                // 20 min, and bindPreparationSteps shows the note part instead.
                final String[] parts = stepText.split("#c", -1);
                stepText = parts[0];
                stepText = RecipeTextParser.stripNewlines(stepText);
                hasNotes = true;
            }

            final String index = String.valueOf(j + 1) + ".  ";
            LinearLayout.LayoutParams layoutParams = headerParams;

            TextView view = new TextView(context);
            view.setLayoutParams(layoutParams);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.text_medium));

            // The number prefix is colored on its own and the step text is appended unstyled, so
            // the color covers only the number.
            Spannable spannable = new SpannableString(index);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_primary)),
                    0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannable);

            spannable = new SpannableString(stepText);
            view.append(spannable);

            preparationLayout.addView(view);
        }

        return hasNotes;
    }

    /**
     * Title rows use the primary color and the two_text_unit size in pixels.
     */
    private static TextView createIngredientTextView(Context context, ViewGroup.LayoutParams params, String text) {
        Resources res = context.getResources();
        float textSize = res.getDimension(R.dimen.two_text_unit);
        final int color = ContextCompat.getColor(context, R.color.color_primary);
        TextView view = new TextView(context);
        view.setLayoutParams(params);
        view.setTextColor(color);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return view;
    }

    private static TextView createBodyTextView(Context context, ViewGroup.LayoutParams params, String text) {
        Resources res = context.getResources();
        float textSize = res.getDimension(R.dimen.text_medium);
        TextView view = new TextView(context);
        view.setLayoutParams(params);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return view;
    }

    /**
     * A plain View colored body_text_3; its height comes from the params, which is 1 px for
     * dividerParams.
     */
    private static View createDividerView(Context context, ViewGroup.LayoutParams params) {
        View view = new View(context);
        view.setLayoutParams(params);
        final int color = ContextCompat.getColor(context, R.color.body_text_3);
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * Animates only on phones in quick mode: the sender block slides 200 px down if the recipe has
     * a sender, and the fab shrinks to zero over 200 ms. Returns whether that happened; on false
     * the listener is never called.
     */
    public final boolean hideFabWithCallback(final ProgressFloatingActionButton fab, boolean isQuick,
                                             final ViewGroup senderLayout, final Recipe recipe,
                                             final AnimationEndListener listener) {
        boolean displaysAnimations = false;

        if (!DeviceUtils.isTablet()) {

            if (isQuick) {

                if (!recipe.hasNoSender()) {
                    ViewCompat.animate(senderLayout).translationY(200f).setDuration(200);
                }
                final ViewPropertyAnimatorCompat animation = ViewCompat.animate(fab)
                        .scaleX(0f).scaleY(0f).setDuration(200);
                animation.setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // The listener is cleared before reporting, so later animations on the
                        // same fab do not call it again.
                        animation.setListener((ViewPropertyAnimatorListener) null);
                        if (listener != null) {
                            listener.onAnimationsFinished();
                        }
                    }
                });
                displaysAnimations = true;
            }
        }
        return displaysAnimations;
    }

    /**
     * Scales both axes to full or zero over 200 ms without changing visibility, so a hidden group
     * still takes its layout space.
     */
    public static void animateScaleVisibility(ViewGroup group, boolean show) {
        float value = show ? 1 : 0;
        ViewCompat.animate(group).scaleX(value).scaleY(value).setDuration(200);
    }

    /**
     * Called once, when the fab shrink in hideFabWithCallback ends.
     */
    public interface AnimationEndListener {
        void onAnimationsFinished();
    }
}
