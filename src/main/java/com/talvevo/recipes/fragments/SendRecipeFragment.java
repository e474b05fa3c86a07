/*
 * Collects a recipe submission form and turns a valid form into a details string handed to
 * host.setTitle. Values live in the widgets while the view exists and in mirror fields that
 * saveState fills in onPause and onSaveInstanceState. onCreate refills the fields from the saved
 * bundle, and onCreateView pushes them into freshly bound widgets through restoreViews, so input
 * survives rotation and view recreation. validateRecipe checks fields in a fixed order and stops
 * at the first failure with a toast; only a full pass reaches buildRecipe. Photo URLs, dialog
 * dismissal and picked times arrive through the callback methods.
 */
package com.talvevo.recipes.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.DialogResultCallback;
import com.talvevo.recipes.callbacks.StringCallbacks;
import com.talvevo.recipes.fragments.dialogs.TimeType;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.ui.sendrecipe.CategoriesLayout;
import com.talvevo.recipes.ui.sendrecipe.DifficultyLayout;
import com.talvevo.recipes.ui.sendrecipe.IngredientsLayout;
import com.talvevo.recipes.ui.sendrecipe.PeopleLayout;
import com.talvevo.recipes.ui.sendrecipe.SexLayout;
import com.talvevo.recipes.ui.sendrecipe.TimeLayout;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.talvevo.recipes.ui2.KeyboardUtils;
import com.talvevo.recipes.ui.details.RecipeDetailsBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class SendRecipeFragment extends BaseFragment implements View.OnClickListener,
        StringCallbacks, DialogResultCallback {

    public static final String TAG = SendRecipeFragment.class.getSimpleName();

    private ImageView photoView;
    ImageView photoPlaceholder;

    private EditText nameEdit;
    private CategoriesLayout categoriesLayout;
    private PeopleLayout peopleLayout;
    private DifficultyLayout difficultyLayout;
    private TimeLayout timeLayout;
    private EditText ingredientEdit;
    private IngredientsLayout ingredientsLayout;
    private EditText preparationEdit;
    private EditText tipsEdit;
    private SexLayout sexLayout;
    private EditText nicknameEdit;
    private CheckBox termsCheckBox;

    /**
     * The activity, cast in onAttach and cleared in onDestroy.
     */
    SendRecipeHost host;
    /**
     * The fields from here to termsChecked mirror the form widgets; saveState and validateRecipe
     * write them, and restoreViews and buildRecipe read them.
     */
    private String recipeName;
    private Bundle categoriesBundle;
    private int peopleNumber;
    private int difficulty;
    private String preparationTime;
    private String cookingTime;
    private String ingredients;
    private List<String> confirmedIngredients;
    private String preparation;
    private String tips;
    /**
     * Default used when nothing has been saved; persisted as its ordinal.
     */
    private Gender sex = Gender.FEMALE;
    private String nickname;
    private boolean termsChecked;

    /**
     * Returns a new instance with no arguments.
     */
    public static Fragment isSatisfied() {
        return new SendRecipeFragment();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A context that does not implement SendRecipeHost fails here with a
            // ClassCastException carrying the context in its message.
            host = (SendRecipeHost) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            recipeName = savedInstanceState.getString("KEY_RECIPE_NAME");
            categoriesBundle = savedInstanceState.getBundle("KEY_CATEGORIES_BUNDLE");
            // Bundle.getInt returns 0 for a missing key.
            peopleNumber = savedInstanceState.getInt("KEY_PEOPLE_NUMBER");
            difficulty = savedInstanceState.getInt("KEY_DIFFICULTY");
            preparationTime = savedInstanceState.getString("KEY_PREPARATION_TIME");
            cookingTime = savedInstanceState.getString("KEY_COOKING_TIME");
            ingredients = savedInstanceState.getString("KEY_INGREDIENTS");
            confirmedIngredients = savedInstanceState.getStringArrayList("KEY_CONFIRMED_INGREDIENTS");
            preparation = savedInstanceState.getString("KEY_RECIPE_PREPARATION");
            tips = savedInstanceState.getString("KEY_RECIPE_TIPS");
            // Looks the enum up by saved ordinal, so the order of the Gender constants must stay
            // fixed between save and restore.
            sex = Gender.values()[savedInstanceState.getInt("KEY_RECIPE_SEX")];
            nickname = savedInstanceState.getString("KEY_RECIPE_NICKNAME");
            termsChecked = savedInstanceState.getBoolean("KEY_TERMS_IS_CHECKED");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_send_recipe, container, false);

        setupActionBar();
        bindViews(view);

        // recipeName is non-null whenever saveState ran while a view existed, since it stores the
        // trimmed text, so a view recreated without a saved bundle is also refilled.
        if (savedInstanceState != null || recipeName != null) {
            restoreViews();
        }

        return view;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the latest widget values first; once the view is destroyed it does nothing, and
        // the values from the last onPause are written.
        saveState();

        outState.putString("KEY_RECIPE_NAME", recipeName);
        outState.putBundle("KEY_CATEGORIES_BUNDLE", categoriesBundle);
        outState.putInt("KEY_PEOPLE_NUMBER", peopleNumber);
        outState.putInt("KEY_DIFFICULTY", difficulty);
        outState.putString("KEY_PREPARATION_TIME", preparationTime);
        outState.putString("KEY_COOKING_TIME", cookingTime);
        outState.putString("KEY_INGREDIENTS", ingredients);
        // putStringArrayList takes an ArrayList, so this cast needs the layout's list to be one; a
        // null list is stored as null.
        outState.putStringArrayList("KEY_CONFIRMED_INGREDIENTS", (ArrayList<String>) confirmedIngredients);
        outState.putString("KEY_RECIPE_PREPARATION", preparation);
        outState.putString("KEY_RECIPE_TIPS", tips);
        outState.putInt("KEY_RECIPE_SEX", sex.ordinal());
        outState.putString("KEY_RECIPE_NICKNAME", nickname);
        outState.putBoolean("KEY_TERMS_IS_CHECKED", termsChecked);
    }

    private void saveState() {
        // All views are bound and nulled together, so checking one stands for all.
        if (nameEdit != null) {
            recipeName = nameEdit.getText().toString().trim();
            categoriesBundle = categoriesLayout.getBundle();
            // Stores the slider progress, which restoreViews feeds back through setPeopleProgress;
            // validateRecipe stores getPeopleNumber instead.
            peopleNumber = peopleLayout.getPeopleProgress();
            difficulty = difficultyLayout.getDifficultyProgress();
            preparationTime = timeLayout.getPreparationTime();
            cookingTime = timeLayout.getCookingTime();
            ingredients = ingredientEdit.getText().toString().trim();
            confirmedIngredients = ingredientsLayout.getIngredients();
            preparation = preparationEdit.getText().toString().trim();
            tips = tipsEdit.getText().toString().trim();
            sex = sexLayout.getCookSex();
            nickname = nicknameEdit.getText().toString().trim();
            termsChecked = termsCheckBox.isChecked();
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only because setupActionBar turns on setHasOptionsMenu.
        inflater.inflate(R.menu.menu_send_recipe, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected;
        switch (item.getItemId()) {
            // Skip hides the keyboard, calls host.trackScreenView and consumes the event; other
            // items go to the default handling.
            case R.id.skip_menu_item:
                KeyboardUtils.hideKeyboard(getActivity());
                host.trackScreenView();
                isSelected = true;
                break;
            default:
                isSelected = super.onOptionsItemSelected(item);
                break;
        }

        return isSelected;
    }

    @Override public void onResume() {
        super.onResume();

        // A fresh listener on each resume, removed again in onPause, so time events reach the
        // fragment only while it is resumed.
        SendRecipeTimeAdapter timeListener = new SendRecipeTimeAdapter(this);
        timeLayout.setListener(timeListener);
    }

    @Override public void onPause() {
        super.onPause();
        // Keeps the mirror fields current before the view may be destroyed.
        saveState();
        timeLayout.clearListener();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // Drops the view references so the destroyed hierarchy is not held by the fragment
        // instance.
        photoView = null;
        photoPlaceholder = null;
        nameEdit = null;
        categoriesLayout = null;
        peopleLayout = null;
        difficultyLayout = null;
        timeLayout = null;
        ingredientEdit = null;
        ingredientsLayout = null;
        preparationEdit = null;
        tipsEdit = null;
        sexLayout = null;
        nicknameEdit = null;
        termsCheckBox = null;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        host = null;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the photo frame hides the keyboard and calls host.hideProgress.
            case R.id.send_recipe_photo_frame:
                KeyboardUtils.hideKeyboard(getActivity());
                host.hideProgress();
                break;
            case R.id.add_ingredient_btn:
                addIngredient();
                break;
            case R.id.submit_btn:
                KeyboardUtils.hideKeyboard(getActivity());
                submitRecipe();
                break;
            // Tapping the info text hides the keyboard and calls host.onSendSuccess.
            case R.id.info_text_view:
                KeyboardUtils.hideKeyboard(getActivity());
                host.onSendSuccess();
                break;
        }
    }

    private void setupActionBar() {
        // The action bar comes from the host; the title and back icon are set on it here.
        ActionBar actionbar = host.loadInterstitial();
        actionbar.a(R.string.send_new_recipe);

        final Drawable backIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back);
        actionbar.a(backIcon);

        // Required for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
    }

    private void bindViews(View view) {
        final ViewGroup receipePhotoFrame = (ViewGroup) view.findViewById(R.id.send_recipe_photo_frame);
        photoView = (ImageView) view.findViewById(R.id.send_recipe_photo);
        photoPlaceholder = (ImageView) view.findViewById(R.id.send_recipe_placeholder);
        nameEdit = (EditText) view.findViewById(R.id.recipe_name_edit_text);
        categoriesLayout = (CategoriesLayout) view.findViewById(R.id.categories_layout);
        peopleLayout = (PeopleLayout) view.findViewById(R.id.people_layout);
        difficultyLayout = (DifficultyLayout) view.findViewById(R.id.difficulty_layout);
        timeLayout = (TimeLayout) view.findViewById(R.id.time_layout);
        ingredientEdit = (EditText) view.findViewById(R.id.ingredient_edit_text);
        ImageView addIngredientBtn = (ImageView) view.findViewById(R.id.add_ingredient_btn);
        ingredientsLayout = (IngredientsLayout) view.findViewById(R.id.ingredients_layout);
        preparationEdit = (EditText) view.findViewById(R.id.preparation_edit_text);
        tipsEdit = (EditText) view.findViewById(R.id.tips_edit_text);
        sexLayout = (SexLayout) view.findViewById(R.id.sex_layout);
        nicknameEdit = (EditText) view.findViewById(R.id.nickname_edit_text);
        termsCheckBox = (CheckBox) view.findViewById(R.id.accept_terms_checkbox);
        TextView infoTxtView = (TextView) view.findViewById(R.id.info_text_view);
        Button submitBtn = (Button) view.findViewById(R.id.submit_btn);

        // All four clicks are handled in onClick, by view id.
        receipePhotoFrame.setOnClickListener(this);
        addIngredientBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        infoTxtView.setOnClickListener(this);

        tintEditText(nameEdit);
        tintEditText(ingredientEdit);
        tintEditText(preparationEdit);
        tintEditText(tipsEdit);
        tintEditText(nicknameEdit);

        applyBoldSpans(infoTxtView);

        tintButton(submitBtn);

        // 16:9 photo frame
        final int height = calculateImageHeight();
        final ViewGroup.LayoutParams photoframeParams = receipePhotoFrame.getLayoutParams();
        // calculateImageHeight returns the padded screen width, e.g. 1080 - 2 * 16 = 1048 px, so
        // the frame becomes 1048 * 9 / 16 = 589 px tall.
        photoframeParams.height = height * 9 / 16;
    }

    private void restoreViews() {
        // The photo URL comes from the host; loadImage skips a null or empty one.
        String photoUrl = host.showInterstitial();
        loadImage(photoUrl);

        // Null or empty saved text clears the field.
        nameEdit.setText(!TextUtils.isEmpty(recipeName) ? recipeName : "");
        categoriesLayout.restoreState(categoriesBundle);
        peopleLayout.setPeopleProgress(peopleNumber);
        difficultyLayout.setDifficulty(difficulty);
        timeLayout.setTimes(preparationTime, cookingTime);
        ingredientEdit.setText(!TextUtils.isEmpty(ingredients) ? ingredients : "");
        ingredientsLayout.setIngredients(confirmedIngredients);
        preparationEdit.setText(!TextUtils.isEmpty(preparation) ? preparation : "");
        tipsEdit.setText(!TextUtils.isEmpty(tips) ? tips : "");
        sexLayout.setCookSex(sex);
        nicknameEdit.setText(!TextUtils.isEmpty(nickname) ? nickname : "");
        termsCheckBox.setChecked(termsChecked);
    }

    private void tintEditText(EditText editText) {
        final int datepickerColor = ContextCompat.getColor(getActivity(), R.color.color_primary);
        // A single empty state set matches every state, so the primary color applies whether the
        // field is focused, pressed or idle.
        final ColorStateList colorStateList = new ColorStateList(
                new int[][] {new int[] {}},
                new int[] {datepickerColor}
        );
        ((AppCompatEditText) editText).setSupportBackgroundTintList(colorStateList);
    }

    private void applyBoldSpans(TextView infoTextView) {
        SpannableStringBuilder infoBuilder = new SpannableStringBuilder();

        final String awesomeTxt = getString(R.string.send_awesome);
        final String candidateTxt = getString(R.string.send_candiadate);
        // The span also covers the separating space
        final int candidateStart = awesomeTxt.length();
        // Example: 7 characters of awesome text and 9 of candidate text give start 7 and end 17,
        // covering the space at index 7 and the candidate at 8 to 16.
        final int candidateEnd = candidateTxt.length() + candidateStart + 1;

        infoBuilder.append(awesomeTxt);
        infoBuilder.append(" ");
        infoBuilder.append(candidateTxt);
        infoBuilder.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(getActivity(), R.color.color_secondary)), candidateStart,
                candidateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans share one range; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // out of them.
        infoBuilder.setSpan(new StyleSpan(Typeface.BOLD), candidateStart, candidateEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        infoTextView.setText(infoBuilder);
    }

    private void tintButton(Button submitBtn) {
        final int buttonColor = ContextCompat.getColor(getActivity(), R.color.color_secondary);
        final ColorStateList colorStateList = new ColorStateList(
                new int[][] {new int[] {}},
                new int[] {buttonColor}
        );
        ((AppCompatButton) submitBtn).setSupportBackgroundTintList(colorStateList);
    }

    private void addIngredient() {
        // Whitespace-only input counts as empty and is ignored; the entry field is cleared only
        // after a name is added.
        String name = ingredientEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            ingredientsLayout.addIngredient(name);
            ingredientEdit.setText("");
        }
    }

    private int calculateImageHeight() {
        // Returns the screen width minus the default margin on both sides, the photo width that
        // both the frame and the image request use.
        final int padding1 = getResources().getDimensionPixelSize(R.dimen.default_margin);
        final int padding2 = padding1 * 2;
        final int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        return screenWidth - padding2;
    }

    private void loadImage(String loadedImage) {
        if (!TextUtils.isEmpty(loadedImage)) {
            final int width = calculateImageHeight();
            // Same 16:9 box as the frame in bindViews, so the image is requested at the frame's
            // size.
            final int height = width * 9 / 16;
            final RequestCreator requestCreator = Picasso.with(getActivity())
                    .load(loadedImage)
                    .a(R.color.photo_placeholder)
                    .a(width, height)
                    .b();
            // SendRecipeHideAdapter receives this fragment as the callback for the load.
            requestCreator.into(photoView, new SendRecipeHideAdapter(this));
        }
    }

    private void submitRecipe() {
        // Null means a check failed and a toast has already been shown.
        String recipeDetails = validateRecipe();

        if (!TextUtils.isEmpty(recipeDetails)) {
            // Only a non-empty details string is passed to the host.
            host.setTitle(recipeDetails);
        }
    }

    private String validateRecipe() {
        // Stays null unless every check passes. Checks run in order: name, categories, times,
        // ingredients, preparation, nickname, terms. Each passing step also stores its values in
        // the mirror fields, so a failure leaves the earlier fields refreshed.
        String details = null;

        recipeName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(recipeName)) {
            nameEdit.requestFocus();
            showToast(getString(R.string.error_recipe_name));
        } else if (!categoriesLayout.hasSelection()) {
            showToast(getString(R.string.error_categories));
        } else {
            peopleNumber = peopleLayout.getPeopleNumber();
            difficulty = difficultyLayout.getDifficultyProgress();

            preparationTime = timeLayout.getPreparationTime();
            cookingTime = timeLayout.getCookingTime();
            // Either time alone is enough; only both empty fails.
            if (TextUtils.isEmpty(preparationTime) && TextUtils.isEmpty(cookingTime)) {
                timeLayout.focusPreparation();
                showToast(getString(R.string.error_time));
            } else {
                confirmedIngredients = ingredientsLayout.getIngredients();
                // Only ingredients already added to the layout count; text still in the entry
                // field does not.
                if (confirmedIngredients != null && !confirmedIngredients.isEmpty()) {
                    preparation = preparationEdit.getText().toString()
                            .trim();
                    if (TextUtils.isEmpty(preparation)) {
                        preparationEdit.requestFocus();
                        showToast(getString(R.string.error_preparation));
                    } else {
                        // Tips are optional and stored without a check.
                        tips = tipsEdit.getText().toString().trim();
                        sex = sexLayout.getCookSex();
                        nickname = nicknameEdit.getText().toString()
                                .trim();
                        if (TextUtils.isEmpty(nickname)) {
                            nicknameEdit.requestFocus();
                            showToast(getString(R.string.error_nickname));
                        } else {
                            if (!termsCheckBox.isChecked()) {
                                showToast(getString(R.string.error_terms));
                            } else {
                                // Reached only after every check passes.
                                details = buildRecipe();
                            }
                        }
                    }
                } else {
                    ingredientEdit.requestFocus();
                    showToast(getString(R.string.error_ingredients));
                }
            }
        }
        return details;
    }

    private String buildRecipe() {
        // Categories are read from the layout here, not from categoriesBundle.
        List<RecipeCategory> recipeCategories = categoriesLayout.getSelectedCategories();
        // The outer build() turns the builder's result into the final string.
        return new RecipeDetailsBuilder()
                .setContext(getActivity())
                .setName(recipeName)
                .setCategories(recipeCategories)
                .setPeopleNumber(peopleNumber)
                .setDifficulty(difficulty)
                .setPreparationTime(preparationTime)
                .setCookingTime(cookingTime)
                .setIngredients(confirmedIngredients)
                .setPreparation(preparation)
                .setTips(tips)
                .setGender(sex)
                .setNickname(nickname)
                .build()
                .build();
    }

    private void showToast(String message) {
        // Skips the toast when the fragment is detached.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onResult(String result) {
        // A picked photo URL goes through the same loader that restoreViews uses.
        loadImage(result);
    }

    @Override public void onDismiss() {
        // Resets the photo to the placeholder color and shows the placeholder image again.
        photoView.setImageResource(R.color.photo_placeholder);
        photoPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override public void onDialogResult(TimeType type, String result) {
        // Forwards the picked time for the given type to the time layout.
        timeLayout.setTime(type, result);
    }

}
