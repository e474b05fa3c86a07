/*
 * Drives a recipe-submission form: it shows the inputs, keeps their values across view rebuilds
 * and process restarts, checks them when the send button is pressed, and hands the finished recipe
 * to the host as JSON. The private fields mirror the form. saveFormState copies the views into
 * them on pause and on save, onCreate refills them from the saved Bundle, and onCreateView pushes
 * them back into the views. The hosting activity must implement FragmentContainer, which supplies
 * the action bar and the picture URI and receives time changes, permission grants, info and terms
 * requests, and the JSON. Permission and time callbacks are installed in onResume and detached in
 * onPause.
 */
package com.talvevo.recipes.old_fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.IntStringListener;
import com.talvevo.recipes.callbacks.UriListener;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.colors.PermissionRequester;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.old_ui.old_sendrecipe.CategoriesSelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.DifficultySelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.GenderSelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.IngredientsSelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.PeopleSelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.TimeSelectorLayout;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.ViewUtils;
import com.talvevo.recipes.old_utils.json.RecipeJsonBuilder;
import com.talvevo.recipes.fragments.dialogs.TimeType;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the permission-result receiver, the picked-image listener (UriListener) and an
 * (int, String) listener whose callback updates the time selector.
 */
public class SendRecipeFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback, UriListener, IntStringListener {

    public static final String TAG = "SendRecipeFragment";

    /**
     * Keys of the saved-instance Bundle. Each one pairs a put in onSaveInstanceState with a get in
     * onCreate, so adding a form field means adding it in both places.
     */
    private static final String KEY_RECIPE_NAME = "KEY_RECIPE_NAME";
    private static final String KEY_CATEGORIES_BUNDLE = "KEY_CATEGORIES_BUNDLE";
    private static final String KEY_PEOPLE_NUMBER = "KEY_PEOPLE_NUMBER";
    private static final String KEY_DIFFICULTY = "KEY_DIFFICULTY";
    private static final String KEY_PREPARATION_TIME = "KEY_PREPARATION_TIME";
    private static final String KEY_COOKING_TIME = "KEY_COOKING_TIME";
    private static final String KEY_INGREDIENTS = "KEY_INGREDIENTS";
    private static final String KEY_CONFIRMED_INGREDIENTS = "KEY_CONFIRMED_INGREDIENTS";
    private static final String KEY_RECIPE_PREPARATION = "KEY_RECIPE_PREPARATION";
    private static final String KEY_RECIPE_TIPS = "KEY_RECIPE_TIPS";
    private static final String KEY_RECIPE_SEX = "KEY_RECIPE_SEX";
    private static final String KEY_RECIPE_NICKNAME = "KEY_RECIPE_NICKNAME";
    private static final String KEY_TERMS_IS_CHECKED = "KEY_TERMS_IS_CHECKED";

    /**
     * Filled by bindViews in onCreateView and null before that; saveFormState uses etName as the
     * marker for whether binding has happened.
     */
    @BindView(R.id.fl_fragment_send_recipe_picture_container)
    ViewGroup pictureContainer;
    @BindView(R.id.iv_fragment_send_recipe_picture) ImageView ivPicture;
    @BindView(R.id.iv_fragment_send_recipe_picture_icon) ImageView ivPictureIcon;
    @BindView(R.id.fl_snackbar_container)
    ViewGroup snackBarContainer;
    @BindView(R.id.et_fragment_send_recipe_name) EditText etName;
    @BindView(R.id.ll_fragment_send_recipe_categories_container) CategoriesSelectorLayout categoriesContainer;
    @BindView(R.id.ll_fragment_send_recipe_people_container) PeopleSelectorLayout peopleContainer;
    @BindView(R.id.ll_fragment_send_recipe_difficulty_container) DifficultySelectorLayout difficultyContainer;
    @BindView(R.id.ll_fragment_send_recipe_time_container) TimeSelectorLayout timeContainer;
    @BindView(R.id.et_fragment_send_recipe_ingredient) EditText etIngredient;
    @BindView(R.id.ll_fragment_send_recipe_ingredients_container) IngredientsSelectorLayout ingredientsContainer;
    @BindView(R.id.et_fragment_send_recipe_preparation) EditText etPreparation;
    @BindView(R.id.et_fragment_send_recipe_tips) EditText etTips;
    @BindView(R.id.ll_fragment_send_recipe_sex_container) GenderSelectorLayout sexContainer;
    @BindView(R.id.et_fragment_send_recipe_nickname) EditText etNickName;
    @BindView(R.id.cb_fragment_send_recipe_terms_and_conditions) CheckBox cbTermsAndConditions;
    @BindView(R.id.tv_fragment_send_recipe_terms_and_conditions) TextView tvTermsAndConditions;
    @BindView(R.id.btn_fragment_send_recipe) Button btnSendRecipe;

    /**
     * Copies of the form values that outlive the view hierarchy, so a fragment brought back from
     * the back stack or recreated can repopulate its fresh views in onCreateView.
     */
    private String recipeName;
    private Bundle categoriesState;
    /**
     * Holds either getPeopleProgress from saveFormState or getPeopleNumber from the send path,
     * whichever ran last; onCreateView passes it to updatePeopleLabel.
     */
    private int peopleNumber;
    private int difficultyLevel;
    private String preparationTime;
    private String cookingTime;
    private String ingredientInput;
    /**
     * Stays null until restored or copied from the ingredients layout; onSaveInstanceState casts
     * it to ArrayList.
     */
    private List<String> confirmedIngredients;
    private String recipePreparation;
    private String recipeTips;
    /**
     * Starts as FEMALE and is stored by ordinal. When nothing was restored, onCreateView's switch
     * never runs, so the checkboxes keep their layout state.
     */
    private Gender sex = Gender.FEMALE;
    private String nickname;
    private boolean termsAccepted;

    /**
     * Set in onAttach and cleared in onDestroy; the delayed permission runnable checks it for null
     * because it can fire after destruction.
     */
    private FragmentContainer container;
    /**
     * Recreated in every onCreateView. Its callback is attached in onResume and after permission
     * results, and cleared in onPause.
     */
    private PermissionRequester permissionHelper;

    public static Fragment newInstance() {
        return new SendRecipeFragment();
    }

    /**
     * Rejects hosts that do not implement FragmentContainer immediately, rethrowing the cast
     * failure with a message naming the context, so later container calls can assume the
     * interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            container = (FragmentContainer) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }


    /**
     * Restores the fields only when a saved state exists. On first creation they keep their
     * defaults: null strings, zero ints, FEMALE and false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            recipeName = savedInstanceState.getString(KEY_RECIPE_NAME);
            categoriesState = savedInstanceState.getBundle(KEY_CATEGORIES_BUNDLE);
            peopleNumber = savedInstanceState.getInt(KEY_PEOPLE_NUMBER);
            difficultyLevel = savedInstanceState.getInt(KEY_DIFFICULTY);
            preparationTime = savedInstanceState.getString(KEY_PREPARATION_TIME);
            cookingTime = savedInstanceState.getString(KEY_COOKING_TIME);
            ingredientInput = savedInstanceState.getString(KEY_INGREDIENTS);
            confirmedIngredients = savedInstanceState.getStringArrayList(KEY_CONFIRMED_INGREDIENTS);
            recipePreparation = savedInstanceState.getString(KEY_RECIPE_PREPARATION);
            recipeTips = savedInstanceState.getString(KEY_RECIPE_TIPS);
            // Rebuilds the enum from its stored ordinal. A missing key reads 0 and so gives the
            // first Gender constant.
            sex = Gender.values()[savedInstanceState.getInt(KEY_RECIPE_SEX)];
            nickname = savedInstanceState.getString(KEY_RECIPE_NICKNAME);
            termsAccepted = savedInstanceState.getBoolean(KEY_TERMS_IS_CHECKED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes attachToRoot false because the fragment manager attaches the returned view
        // itself.
        final View rootView = inflater.inflate(R.layout.fragment_send_recipe, container, false);
        bindViews(this, rootView);
        // Uses the given string resource for the snackbar text the requester shows about storage
        // permission.
        permissionHelper = new PermissionRequester(R.string.permission_storage_send_recipe_snackbar);

        // action bar
        ActionBar actionBar = this.container.provideActionBar();
        actionBar.setTitle(R.string.send_recipe_action_bar_title);
        actionBar.setHomeAsUpIndicator(VectorDrawableCompat.create(getResources(), R.drawable.ic_vector_arrow_back_white, getActivity().getTheme()));

        // enable options menu
        setHasOptionsMenu(true);

        // tint editText
        ViewUtils.tintEditText(etName, R.color.color_primary);
        ViewUtils.tintEditText(etIngredient, R.color.color_primary);
        ViewUtils.tintEditText(etPreparation, R.color.color_primary);
        ViewUtils.tintEditText(etTips, R.color.color_primary);
        ViewUtils.tintEditText(etNickName, R.color.color_primary);


        // styled terms and conditions
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        String part1 = getString(R.string.send_recipe_terms_and_condition_part_1);
        String part2 = getString(R.string.send_recipe_terms_and_condition_part_2);
        // The styled range starts at the space before part2 and ends after part2. For part1
        // "Accept the" (10 chars) and part2 "terms" (5), the text is 16 chars and the span covers
        // indices 10 to 16, which is " terms".
        int bold_start = part1.length();
        int bold_end = part1.length() + part2.length() + 1; // 1 = blank space between part1 and part2
        spanText.append(part1);
        spanText.append(" ");
        spanText.append(part2);
        spanText.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.confirmation_green)),
                bold_start,
                bold_end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(
                new StyleSpan(Typeface.BOLD),
                bold_start,
                bold_end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTermsAndConditions.setText(spanText);

        // tint button
        ViewUtils.tintButton(btnSendRecipe, R.color.confirmation_green);

        // image container
        int pictureWidth = getPictureWidth();
        // Gives the picture a 16:9 box from the computed width. A width of 1000 gives 9000/16 =
        // 562, with integer division dropping the .5.
        int pictureHeight = (pictureWidth * 9) / 16;
        ViewGroup.LayoutParams pictureContainerLayoutParams = pictureContainer.getLayoutParams();
        // Modifies the existing params object in place before the view is first laid out, so the
        // new height applies on the first layout pass.
        pictureContainerLayoutParams.height = pictureHeight;

        // check if there is a saved instance, or a snapshot taken before the view went to the back
        // stack
        if (savedInstanceState != null || recipeName != null) {

            // picture
            loadPicture(Uri.parse(this.container.getPictureUri()));

            // recipe name
            etName.setText(!TextUtils.isEmpty(recipeName) ? recipeName : "");

            // categories
            categoriesContainer.bundle = categoriesState;
            categoriesContainer.appetizerCheckBox.setChecked(categoriesState.getBoolean("KEY_CATEGORY_APPETIZER"));
            categoriesContainer.firstCourseCheckBox.setChecked(categoriesState.getBoolean("KEY_CATEGORY_FIRST_COURSE"));
            categoriesContainer.mainCourseCheckBox.setChecked(categoriesState.getBoolean("KEY_CATEGORY_MAIN_COURSE"));
            categoriesContainer.sideDishCheckBox.setChecked(categoriesState.getBoolean("KEY_CATEGORY_SIDE_DISH"));
            categoriesContainer.dessertCheckBox.setChecked(categoriesState.getBoolean("KEY_CATEGORY_DESSERT"));
            categoriesContainer.vegetarianCheckBox.setChecked(categoriesState.getBoolean("KEY_CATEGORY_VEGETARIAN"));
            categoriesContainer.cheapCheckBox.setChecked(categoriesState.getBoolean("KEY_CATEGORY_CHEAP"));
            categoriesContainer.pizzaCheckBox.setChecked(categoriesState.getBoolean("KEY_CATEGORY_PIZZA"));

            // people
            peopleContainer.updatePeopleLabel(peopleNumber);

            // difficulty
            difficultyContainer.updateDifficulty(difficultyLevel);

            // time
            timeContainer.preparationTime = preparationTime;
            timeContainer.cookingTime = cookingTime;
            timeContainer.updateTimeView(timeContainer.preparationText, timeContainer.preparationClear, preparationTime);
            timeContainer.updateTimeView(timeContainer.cookingText, timeContainer.cookingClear, cookingTime);

            // ingredients input
            etIngredient.setText(!TextUtils.isEmpty(ingredientInput) ? ingredientInput : "");

            // ingredients confirmed
            ingredientsContainer.setIngredients(confirmedIngredients);

            // recipe preparation
            etPreparation.setText(!TextUtils.isEmpty(recipePreparation) ? recipePreparation : "");

            // recipe tips
            etTips.setText(!TextUtils.isEmpty(recipeTips) ? recipeTips : "");

            // chef sex
            switch (sex) {
                case MALE:
                    sexContainer.maleCheckBox.setChecked(true);
                    sexContainer.femaleCheckBox.setChecked(false);
                    break;
                case FEMALE:
                    sexContainer.maleCheckBox.setChecked(false);
                    sexContainer.femaleCheckBox.setChecked(true);
                    break;
                default:
                    break;
            }

            // nickname
            etNickName.setText(!TextUtils.isEmpty(nickname) ? nickname : "");

            // terms and conditions
            cbTermsAndConditions.setChecked(termsAccepted);
        }

        return rootView;
    }

    /**
     * Refreshes the fields from the live views first, if they are bound. If they are not, the last
     * values captured in onPause are written instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // save view model before leaving the fragment
        saveFormState();

        outState.putString(KEY_RECIPE_NAME, recipeName);
        outState.putBundle(KEY_CATEGORIES_BUNDLE, categoriesState);
        outState.putInt(KEY_PEOPLE_NUMBER, peopleNumber);
        outState.putInt(KEY_DIFFICULTY, difficultyLevel);
        outState.putString(KEY_PREPARATION_TIME, preparationTime);
        outState.putString(KEY_COOKING_TIME, cookingTime);
        outState.putString(KEY_INGREDIENTS, ingredientInput);
        // putStringArrayList needs an ArrayList, so the list is cast; a null list is stored as
        // null.
        outState.putStringArrayList(KEY_CONFIRMED_INGREDIENTS, (ArrayList<String>) confirmedIngredients);
        outState.putString(KEY_RECIPE_PREPARATION, recipePreparation);
        outState.putString(KEY_RECIPE_TIPS, recipeTips);
        // Stored as an ordinal to pair with the values() lookup in onCreate.
        outState.putInt(KEY_RECIPE_SEX, sex.ordinal());
        outState.putString(KEY_RECIPE_NICKNAME,nickname);
        outState.putBoolean(KEY_TERMS_IS_CHECKED,termsAccepted);

    }

    /**
     * Snapshots every input into its field, trimming free text. The send path reads the views
     * again itself and does not use this.
     */
    private void saveFormState() {

        // views are not bound yet
        if (etName == null) return;

        recipeName = etName.getText().toString().trim();

        categoriesState = categoriesContainer.getBundle();

        peopleNumber = peopleContainer.getPeopleProgress();

        difficultyLevel = difficultyContainer.getDifficultyProgress();

        preparationTime = timeContainer.getPreparationTime();
        cookingTime = timeContainer.getCookingTime();

        ingredientInput = etIngredient.getText().toString().trim();
        confirmedIngredients = ingredientsContainer.getIngredients();

        recipePreparation = etPreparation.getText().toString().trim();

        recipeTips = etTips.getText().toString().trim();

        sex = sexContainer.getCookSex();

        nickname = etNickName.getText().toString().trim();

        termsAccepted = cbTermsAndConditions.isChecked();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send_recipe, menu);
    }

    /**
     * Hides the keyboard before the host shows the info screen, so it does not stay over the new
     * content.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.info:
                KeyboardUtils.hideKeyboard(getActivity());
                container.showInfo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Forwards each time selection to the host together with its type. The listener is removed in
     * onPause, so selections are not handled while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        timeContainer.listener = new TimeSelectorLayout.TimeSelectionListener() {
            @Override
            public final void onTimeSelected(int timeType, String timeSelected) {
                container.onTimeChanged(timeType, timeSelected);
            }
        };
        setPermissionListener();
    }

    /**
     * Saves before detaching the listeners, so a back-stack trip keeps the form and no callback
     * reaches a paused fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveFormState();
        timeContainer.listener = null;
        permissionHelper.callback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        container = null;
    }

    /**
     * Reinstalls the callback first because onPause cleared it and the result can be delivered
     * before onResume; then it forwards the request code and grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        setPermissionListener();
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * One handler for four clickable views, dispatched on the view id.
     */
    @OnClick({R.id.fl_fragment_send_recipe_picture_container,
            R.id.iv_fragment_send_recipe_add_ingredient,
            R.id.tv_fragment_send_recipe_terms_and_conditions,
            R.id.btn_fragment_send_recipe})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_fragment_send_recipe_picture_container:
                KeyboardUtils.hideKeyboard(getActivity());
                // runtime permissions check
                permissionHelper.requestPermissionFromFragment(this,
                        PermissionRequester.PermissionType.STORAGE_REQUEST,
                        snackBarContainer);
                break;
            case R.id.iv_fragment_send_recipe_add_ingredient:
                // Ignores blank input. Duplicates are accepted. The entry goes into the layout's
                // backing list, created on first use, and into its displayed rows, and then the
                // input is cleared for the next ingredient.
                String ingredientEntered = etIngredient.getText().toString().trim();
                if (!TextUtils.isEmpty(ingredientEntered)) {
                    if (ingredientsContainer.ingredients == null) {
                        ingredientsContainer.ingredients = new ArrayList<>();
                    }
                    ingredientsContainer.ingredients.add(ingredientEntered);
                    ingredientsContainer.addIngredient(ingredientEntered);
                    etIngredient.setText("");
                }
                break;
            case R.id.tv_fragment_send_recipe_terms_and_conditions:
                KeyboardUtils.hideKeyboard(getActivity());
                container.showTerms();
                break;
            case R.id.btn_fragment_send_recipe:

                // Checks the fields in form order: name, categories, time, ingredients,
                // preparation, nickname, terms. Each failure shows a toast, focuses the field
                // where there is one, and breaks before any JSON is built. Tips and gender are not
                // checked.
                KeyboardUtils.hideKeyboard(getActivity());

                // form will be validated before building the json
                String jsonRecipe = null;

                // recipe name
                recipeName = etName.getText().toString().trim();
                if (TextUtils.isEmpty(recipeName)) {
                    etName.requestFocus();
                    showMessage(getString(R.string.send_recipe_error_invalid_name));
                    break;
                }

                // categories
                boolean atLeastOneCategoryChecked = categoriesContainer.appetizerCheckBox.isChecked() ||
                        categoriesContainer.firstCourseCheckBox.isChecked() ||
                        categoriesContainer.mainCourseCheckBox.isChecked() ||
                        categoriesContainer.sideDishCheckBox.isChecked() ||
                        categoriesContainer.dessertCheckBox.isChecked() ||
                        categoriesContainer.vegetarianCheckBox.isChecked() ||
                        categoriesContainer.cheapCheckBox.isChecked() ||
                        categoriesContainer.pizzaCheckBox.isChecked();
                if (!atLeastOneCategoryChecked) {
                    showMessage(getString(R.string.send_recipe_error_invalid_categories));
                    break;
                }

                // people number
                peopleNumber = peopleContainer.getPeopleNumber();

                // difficulty
                difficultyLevel = difficultyContainer.getDifficultyProgress();

                // time
                preparationTime = timeContainer.getPreparationTime();
                cookingTime = timeContainer.getCookingTime();
                // Fails only when both times are empty; either one alone passes.
                if (TextUtils.isEmpty(preparationTime)
                        && TextUtils.isEmpty(cookingTime)) {
                    timeContainer.preparationText.requestFocus();
                    showMessage(getString(R.string.send_recipe_error_invalid_time));
                    break;
                }

                // ingredients
                confirmedIngredients = ingredientsContainer.getIngredients();
                if (confirmedIngredients == null || confirmedIngredients.isEmpty()) {
                    etIngredient.requestFocus();
                    showMessage(getString(R.string.send_recipe_error_invalid_ingredients));
                    break;
                }

                // preparation
                recipePreparation = etPreparation.getText().toString().trim();
                if (TextUtils.isEmpty(recipePreparation)) {
                    etPreparation.requestFocus();
                    showMessage(getString(R.string.send_recipe_error_invalid_preparation));
                    break;
                }

                // tips
                recipeTips = etTips.getText().toString().trim();

                // sex
                sex = sexContainer.getCookSex();

                // nickname
                nickname = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    etNickName.requestFocus();
                    showMessage(getString(R.string.send_recipe_error_invalid_nickname));
                    break;
                }

                // terms and conditions
                if (!cbTermsAndConditions.isChecked()) {
                    showMessage(getString(R.string.send_recipe_error_terms_not_checked));
                    break;
                }

                // selected categories
                List<RecipeCategory> categories = new ArrayList<>();
                if (categoriesContainer.appetizerCheckBox.isChecked()) {
                    categories.add(RecipeCategory.APPETIZERS);
                }
                if (categoriesContainer.firstCourseCheckBox.isChecked()) {
                    categories.add(RecipeCategory.FIRST_COURSES);
                }
                if (categoriesContainer.mainCourseCheckBox.isChecked()) {
                    categories.add(RecipeCategory.MAIN_COURSES);
                }
                if (categoriesContainer.sideDishCheckBox.isChecked()) {
                    categories.add(RecipeCategory.SIDE_DISHES);
                }
                if (categoriesContainer.dessertCheckBox.isChecked()) {
                    categories.add(RecipeCategory.DESSERTS);
                }
                if (categoriesContainer.vegetarianCheckBox.isChecked()) {
                    categories.add(RecipeCategory.VEGETARIAN_DISHES);
                }
                if (categoriesContainer.cheapCheckBox.isChecked()) {
                    categories.add(RecipeCategory.CHEAP_DISHES);
                }
                if (categoriesContainer.pizzaCheckBox.isChecked()) {
                    categories.add(RecipeCategory.PIZZA);
                }

                RecipeJsonBuilder.RecipeJsonParams params = new RecipeJsonBuilder.RecipeJsonParams();
                params.container = getActivity();
                params.name = recipeName;
                params.categories = categories;
                params.peopleNumber = peopleNumber;
                params.difficultyLevel = difficultyLevel;
                params.preparationTime = preparationTime;
                params.cookingTime = cookingTime;
                params.ingredients = confirmedIngredients;
                params.preparation = recipePreparation;
                params.tips = recipeTips;
                params.gender = sex;
                params.nickname = nickname;
                // getActivity returns null once detached, and the JSON builder is given the
                // activity through params.container.
                if (params.container == null) {
                    throw new IllegalArgumentException("You should always pass a container to the view");
                }
                jsonRecipe = new RecipeJsonBuilder(params).toJson();

                // Only a non-empty JSON string reaches the host; otherwise the click ends with
                // nothing sent.
                if (!TextUtils.isEmpty(jsonRecipe)) {
                    container.sendRecipe(jsonRecipe);
                }

                break;
        }
    }


    /**
     * On a grant, notifies the host 500 ms later through a Handler on the current thread's looper.
     * The null check covers a fragment destroyed during the wait. A denial does nothing, leaving
     * any feedback to the requester.
     */
    private void setPermissionListener() {
        permissionHelper.callback = new PermissionRequester.PermissionCallback() {
            @Override
            public final void onPermissionGranted() {
                // Wait 500ms before notifying the container
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (container != null) {
                            container.onPermissionGranted();
                        }
                    }
                }, 500);
            }

            @Override
            public final void onPermissionDenied() {
                // Nothing to do here
            }
        };
    }

    /**
     * Screen width minus the padding on both sides. A 1080 px screen with a 24 px grid unit gives
     * 1080 - 48 = 1032, and the height is then 1032*9/16 = 580.
     */
    private int getPictureWidth() {
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // subtract horizontal padding
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.one_and_half_grid_unit) * 2;
        return screenWidth - horizontalPadding;
    }

    /**
     * Loads the image at the same 16:9 size as the container. The target checks the bound views
     * because the load can finish after the view is destroyed; on success it shows the image and
     * hides the placeholder icon.
     */
    private void loadPicture(Uri pictureUri) {

        // A null URI leaves the current picture and icon unchanged.
        if (pictureUri == null) return;

        Context context = getActivity();
        int pictureWidth = getPictureWidth();
        int pictureHeight = (pictureWidth * 9) / 16;

        ImageLoader.Builder builder = ImageLoader.newBuilder(context);
        builder.url = pictureUri.toString();
        builder.fallbackTarget = new SimpleTarget<Drawable>(pictureWidth, pictureHeight) {
            @Override
            public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (ivPicture != null &&
                        ivPictureIcon != null) {
                    ivPicture.setImageDrawable(resource);
                    ivPictureIcon.setVisibility(View.GONE);
                }
            }
        };
        builder.load();
    }

    /**
     * Silently does nothing when the fragment is detached, because there is no context to show a
     * toast with.
     */
    private void showMessage(String message) {
        Context context = getActivity();
        if (context == null)
            return;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /*
    -----------------
    CALLBACK METHODS
    -----------------
     */

    /*
    IMAGE PICKED
     */

    @Override
    public final void onImagePicked(Uri uri) {
        loadPicture(uri);
    }

    /*
    IMAGE CANCELLED
     */

    @Override
    public final void onImageCancelled() {
        ivPicture.setImageResource(R.color.picture_background_grey);
        ivPictureIcon.setVisibility(View.VISIBLE);
    }


    /**
     * Type 1 selects TimeType.values()[0]. A type of 0 or above the number of constants throws
     * ArrayIndexOutOfBoundsException. Each known case stores the name on the time layout and
     * refreshes its matching text and clear views.
     */
    @Override
    public final void onNameChanged(int type, String name) {
        // type is the time type's ordinal + 1
        switch (TimeType.values()[type - 1]) {
            case PREPARATION_TIME:
                timeContainer.preparationTime = name;
                timeContainer.updateTimeView(timeContainer.preparationText, timeContainer.preparationClear, name);
                return;
            case COOKING_TIME:
                timeContainer.cookingTime = name;
                timeContainer.updateTimeView(timeContainer.cookingText, timeContainer.cookingClear, name);
                break;
            default:
                break;
        }
    }


    /*
    ---------------------
    FRAGMENT CONTAINER
    ---------------------
     */

    public interface FragmentContainer {

        /**
         * Receives the time type and the selection forwarded from the time layout's listener while
         * the fragment is resumed.
         */
        void onTimeChanged(int type, String timeSelection);
        void onPermissionGranted();
        /**
         * Called from onCreateView to set the title and the up indicator.
         */
        ActionBar provideActionBar();
        void showInfo();
        /**
         * Receives the JSON built by RecipeJsonBuilder, only after every check passed and only
         * when it is non-empty.
         */
        void sendRecipe(String jsonRecipe);
        void showTerms();
        /**
         * Read when the form is restored; the string is parsed with Uri.parse before loading.
         */
        String getPictureUri();
    }

}
