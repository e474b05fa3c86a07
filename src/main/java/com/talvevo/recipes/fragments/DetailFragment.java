/*
 * Shows one recipe tip: the tip parceled into the arguments, or, when that is null, one loaded by
 * id through TipLoader. Once a tip is present, bindTip fills the header, category tiles,
 * difficulty, times, servings, ingredient rows and numbered step rows. It then reports the tip to
 * the host's TipCallbacks. The raw ingredient, step and time strings are split by RecipeParser
 * into groups, and group headers appear only when a string yields more than one group. A tip held
 * in the last step's comment is cut from that row and shown in its own box. View fields live only
 * between onCreateView and onDestroyView, and the listener only between onAttach and onDestroy.
 */
package com.talvevo.recipes.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevo.callback.CallbackResponseHandler;
import com.talvevo.request.TipLoader;
import com.talvevo.recipes.R;
import com.talvevo.recipes.sdk.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.sdk.model.Ingredient;
import com.talvevo.recipes.sdk.model.IngredientsGroup;
import com.talvevo.recipes.sdk.model.PreparationStep;
import com.talvevo.recipes.sdk.model.PreparationStepsGroup;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Time;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.sdk.util.RecipeParser;
import com.talvevo.recipes.ui.ObservableScrollView;
import com.talvevo.recipes.ui2.CategoryHelper;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends BaseFragment {

  /**
   * Argument keys written by newInstance and read back in onCreate, so the values survive the
   * fragment being recreated.
   */
  private static final String KEY_TIP = "KEY_TIP";
  private static final String KEY_TIP_ID = "KEY_TIP_ID";
  private static final String KEY_IMAGE_HEIGHT = "KEY_IMAGE_HEIGHT";

  /**
   * Taken from the arguments; when null, onCreateView loads the tip by tipId instead of binding it
   * at once.
   */
  Tip tip;
  private String tipId;
  private int imageHeight;
  /**
   * The parent fragment if there is one, otherwise the host activity; used for the scroll listener
   * and the loaded-tip callback.
   */
  TipCallbacks listener;

  private TextView titleText;
  private View imageContainer;
  View detailsContainer;
  private TextView subtitleText;
  private ImageView genderIcon;
  private LinearLayout imagesLayout;
  private ImageView difficultyIcon1;
  private ImageView difficultyIcon2;
  private ImageView difficultyIcon3;
  private TextView difficultyText;
  private ViewGroup prepTimeContainer;
  private TextView cookTimeText;
  private ViewGroup cookTimeContainer;
  private TextView prepTimeText;
  private TextView servingsText;
  private ViewGroup ingredientsContainer;
  private ViewGroup stepsContainer;
  private ViewGroup tipContainer;
  private TextView tipText;

  /**
   * Built once per view by initLayoutParams and handed to each dynamically created row, header and
   * category tile.
   */
  private LinearLayout.LayoutParams stepParams;
  private LinearLayout.LayoutParams groupParams;
  private LinearLayout.LayoutParams imageParams;

  private ObservableScrollView scrollView;

  /**
   * The tip may be null as long as the id is set, since the id alone is enough to load it; the
   * height sizes the image container.
   */
  public static Fragment newInstance(Tip tip, String id, int height) {
    Fragment fragment = new DetailFragment();
    Bundle args = new Bundle();
    args.putParcelable(KEY_TIP, tip);
    args.putString(KEY_TIP_ID, id);
    args.putInt(KEY_IMAGE_HEIGHT, height);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // A parent fragment takes precedence over the activity, so the cast throws ClassCastException
    // if the chosen one does not implement TipCallbacks.
    Fragment fragment = getParentFragment();
    if (fragment == null) {
      listener = (TipCallbacks) context;
    } else {
      listener = (TipCallbacks) fragment;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Arguments were stored by newInstance; a fragment created any other way has no bundle, and
    // this line throws.
    tip = args.getParcelable(KEY_TIP);
    tipId = args.getString(KEY_TIP_ID);
    imageHeight = args.getInt(KEY_IMAGE_HEIGHT);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_detail, container, false);

    scrollView = (ObservableScrollView) rootView.findViewById(R.id.detail_scroll_view);
    imageContainer = rootView.findViewById(R.id.detail_image_container);
    titleText = (TextView) rootView.findViewById(R.id.tip_subtitle);
    detailsContainer = rootView.findViewById(R.id.detail_specs_detail_layout);
    genderIcon = (ImageView) rootView.findViewById(R.id.detail_specs_gender);
    subtitleText = (TextView) rootView.findViewById(R.id.detail_specs_subtitle);
    imagesLayout = (LinearLayout) rootView.findViewById(R.id.detail_images);
    difficultyIcon1 = (ImageView) rootView.findViewById(R.id.detail_difficulty_icon_1);
    difficultyIcon2 = (ImageView) rootView.findViewById(R.id.detail_difficulty_icon_2);
    difficultyIcon3 = (ImageView) rootView.findViewById(R.id.detail_difficulty_icon_3);
    difficultyText = (TextView) rootView.findViewById(R.id.detail_difficulty_text);
    prepTimeContainer = (ViewGroup) rootView.findViewById(R.id.detail_prep_time_icon_container);
    cookTimeText = (TextView) rootView.findViewById(R.id.detail_cook_time_text);
    cookTimeContainer = (ViewGroup) rootView.findViewById(R.id.detail_cook_time_icon_container);
    prepTimeText = (TextView) rootView.findViewById(R.id.detail_prep_time_text);
    servingsText = (TextView) rootView.findViewById(R.id.detail_servings_text);
    ingredientsContainer = (ViewGroup) rootView.findViewById(R.id.detail_ingredients_container);
    stepsContainer = (ViewGroup) rootView.findViewById(R.id.detail_steps_container);
    tipContainer = (ViewGroup) rootView.findViewById(R.id.detail_tip_container);
    tipText = (TextView) rootView.findViewById(R.id.detail_tip_text);

    imageContainer.setOnClickListener(new DetailClickListener(this));
    // onAttach has already run by now, so the listener is set and can supply the scroll listener.
    scrollView.addOnScrollListener(listener.getScrollListener());

    // Must run before bindTip, since every row built there uses these params.
    initLayoutParams();

    if (tip != null) {
      bindTip();
    } else {
      loadTip();
    }

    return rootView;
  }

  /**
   * The fragment can outlive its view, for example on the back stack, so each view reference is
   * dropped here to let the old view tree be collected.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();

    titleText = null;
    imageContainer = null;
    detailsContainer = null;
    subtitleText = null;
    genderIcon = null;
    scrollView = null;
    imagesLayout = null;
    difficultyIcon1 = null;
    difficultyIcon2 = null;
    difficultyIcon3 = null;
    difficultyText = null;
    prepTimeContainer = null;
    cookTimeText = null;
    cookTimeContainer = null;
    prepTimeText = null;
    servingsText = null;
    ingredientsContainer = null;
    stepsContainer = null;
    tipContainer = null;
    tipText = null;
  }

  @Override public void onDestroy() {
    super.onDestroy();

    listener = null;
  }

  /**
   * All spacing derives from one margin, p. With p = 8 px, group headers get 16 px above and 8 px
   * below, rows get 8 px left, top and bottom, and category tiles are 16×16 px with a 4 px right
   * gap.
   */
  private void initLayoutParams() {
    int p = getResources().getDimensionPixelSize(R.dimen.tile_rectangle_margin);
    groupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    groupParams.setMargins(0, p * 2, 0, p);
    stepParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    stepParams.setMargins(p, p, 0, p);
    imageParams = new LinearLayout.LayoutParams(2 * p, 2 * p);
    imageParams.setMargins(0, 0, p / 2, 0);
  }

  /**
   * Reads the tip field, so the caller must have set it, and the view fields must still be
   * non-null. The header, ingredients and steps are built before the host is told the tip has
   * loaded.
   */
  final void bindTip() {
    showTip(tip, imageHeight);
    showIngredients(tip);
    showSteps(tip);
    listener.onTipLoaded(tip);
  }

  /**
   * The result arrives asynchronously through DetailLoadCallback, which is given this fragment.
   */
  private void loadTip() {
    CallbackResponseHandler handler = new CallbackResponseHandler(new DetailLoadCallback(this));
    TipLoader.getInstance().loadTipById(handler, tipId);
  }

  private void showTip(Tip t, int height) {
    titleText.setText(t.getSubtitle());
    // Setting the height on the existing params takes effect when the container is next laid out.
    imageContainer.getLayoutParams().height = height;

    showImages(t.getCategories());
    showDifficulty(t.getDifficulty());
    showTime(t.getSource());
    showServings(t.getServings());
    // Unspecified tips hide the whole details block. Otherwise it is made visible, filled, and
    // then hidden again by scheduleReveal until the posted runnable runs.
    if (t.isUnspecified()) {
      detailsContainer.setVisibility(View.GONE);
    } else {
      detailsContainer.setVisibility(View.VISIBLE);

      if (!TextUtils.isEmpty(t.getNote())) {
        subtitleText.setVisibility(View.VISIBLE);
        String prefix = getString(R.string.tip_subtitle_prefix);
        // The note is trimmed before both the text and the span are built, so the range covers
        // exactly the trimmed note. For example, a 3-character prefix with note "  Tasty " gives
        // the span [3, 8).
        Spannable span = new SpannableString(prefix + t.getNote().trim());
        span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.quote_size)),
            prefix.length(), prefix.length() + t.getNote().trim().length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleText.setText(span);
      }

      // When the gender is null or NOT_SPECIFIED, the icon's visibility is left as the layout set
      // it; the NOT_SPECIFIED case inside the switch is not reached from here.
      if (t.getTargetGender() != null && t.getTargetGender() != Gender.NOT_SPECIFIED) {
        genderIcon.setVisibility(View.VISIBLE);
        switch (t.getTargetGender()) {
          case MALE:
            genderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_standup_male));
            break;
          case FEMALE:
            genderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_standup_female));
            break;
          case NOT_SPECIFIED:
          default:
            genderIcon.setVisibility(View.GONE);
            break;
        }
      }

      scheduleReveal();
    }
  }

  /**
   * Appends one tinted tile per category to imagesLayout without clearing it first. A null list
   * adds nothing.
   */
  private void showImages(ArrayList<RecipeCategory> cats) {
    if (cats != null) {
      for (int i = 0, j = cats.size(); i < j; i++) {
        RecipeCategory cat = cats.get(i);
        ImageView image = new ImageView(getActivity());
        // The value from CategoryHelper is used as the tint colour over the shared cell
        // background.
        tintImage(CategoryHelper.getCategoryTips(getActivity(), cat), image,
            R.drawable.cell_background);
        image.setLayoutParams(imageParams);
        imagesLayout.addView(image);
      }
    }
  }

  /**
   * The number of red flames matches the level: 1 for EASY, 2 for MEDIUM, 3 for HARD, with grey
   * flames filling the rest. For any other value the icons are untouched and the label is empty.
   */
  private void showDifficulty(Difficulty difficulty) {
    FragmentActivity activity = getActivity();
    Drawable d1 = ContextCompat.getDrawable(activity, R.drawable.ic_flame);
    Drawable d2 = ContextCompat.getDrawable(activity, R.drawable.ic_flame_grey);

    String text = "";
    switch (difficulty) {
      case EASY:
        text = getString(R.string.easy);
        difficultyIcon1.setImageDrawable(d1);
        difficultyIcon2.setImageDrawable(d2);
        difficultyIcon3.setImageDrawable(d2);
        break;
      case MEDIUM:
        text = getString(R.string.medium);
        difficultyIcon1.setImageDrawable(d1);
        difficultyIcon2.setImageDrawable(d1);
        difficultyIcon3.setImageDrawable(d2);
        break;
      case HARD:
        text = getString(R.string.hard);
        difficultyIcon1.setImageDrawable(d1);
        difficultyIcon2.setImageDrawable(d1);
        difficultyIcon3.setImageDrawable(d1);
        break;
    }
    difficultyText.setText(text);
  }

  /**
   * Only one of the time rows is hidden, and only when its value is empty. If both are empty, the
   * first branch runs and the prep row is shown with an empty value.
   */
  private void showTime(String source) {
    Time time = RecipeParser.parseTime(source);
    if (TextUtils.isEmpty(time.getCookTime())) {
      cookTimeContainer.setVisibility(View.GONE);
      showPrepTime(time.getPrepTime());
    } else if (TextUtils.isEmpty(time.getPrepTime())) {
      prepTimeContainer.setVisibility(View.GONE);
      showCookTime(time.getCookTime());
    } else {
      showCookTime(time.getCookTime());
      showPrepTime(time.getPrepTime());
    }
  }

  /**
   * The formatted minutes are coloured in the primary colour over their full length, and the label
   * is appended uncoloured after them. showPrepTime and showServings follow the same pattern.
   */
  private void showCookTime(String ct) {
    Spannable span = new SpannableString(getString(R.string.minutes, ct));
    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.primary)), 0, span.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    cookTimeText.setText(span);

    Spannable minutes = new SpannableString(getString(R.string.time_label_cook));
    cookTimeText.append(minutes);
  }

  private void showPrepTime(String pt) {
    Spannable span = new SpannableString(getString(R.string.minutes, pt));
    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.primary)), 0, span.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    prepTimeText.setText(span);

    Spannable minutes = new SpannableString(getString(R.string.time_label_prep));
    prepTimeText.append(minutes);
  }

  private void showServings(int servings) {
    Spannable span = new SpannableString(getString(R.string.servings, servings));
    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.primary)), 0, span.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    servingsText.setText(span);

    Spannable minutes = new SpannableString(getString(R.string.quantity_label));
    servingsText.append(minutes);
  }

  /**
   * The block is hidden, and DetailFadeInRunnable is posted 800 ms later on a Handler bound to the
   * calling thread's looper.
   */
  private void scheduleReveal() {
    detailsContainer.setVisibility(View.GONE);
    new Handler().postDelayed(new DetailFadeInRunnable(this), 800);
  }

  /**
   * The ingredients come from the tip's author string. A single parsed group is listed without a
   * header, and each group in a longer list gets a header before its rows.
   */
  private void showIngredients(Tip t) {
    String i = t.getAuthor();
    if (!TextUtils.isEmpty(i)) {
      List<IngredientsGroup> groups = RecipeParser.parseIngredientGroups(i);
      if (groups.size() == 1) {
        // Single group, no group titles, just add the rows
        List<Ingredient> ingredients = groups.get(0).getIngredients();
        addIngredientRows(ingredients);
      } else {
        for (IngredientsGroup group : groups) {
          TextView title = createGroupHeader(group.getTitle());
          ingredientsContainer.addView(title);

          addIngredientRows(group.getIngredients());
        }
      }
    }
  }

  /**
   * Null or empty groups add no rows. Ingredient rows use the same params as step rows.
   */
  private void addIngredientRows(List<Ingredient> ingredients) {
    if (ingredients != null && !ingredients.isEmpty()) {
      for (int i = 0, j = ingredients.size(); i < j; i++) {
        TextView row = createIngredientView(ingredients.get(i).getName());
        ingredientsContainer.addView(row);
      }
    }
  }

  /**
   * Steps come from the tip's description string. hasTipText is overwritten by each group, so it
   * ends up reflecting only the last group, which is the one lastStepText reads.
   */
  private void showSteps(Tip t) {
    String s = t.getDescription();
    if (!TextUtils.isEmpty(s)) {
      List<PreparationStepsGroup> stepsGroups = RecipeParser.parsePreparationStepsGroups(s);
      boolean hasTipText = false;
      if (stepsGroups.size() == 1) {
        List<PreparationStep> steps = stepsGroups.get(0).getSteps();
        hasTipText = addStepRows(steps);
      } else {
        for (PreparationStepsGroup group : stepsGroups) {
          TextView title = createGroupHeader(group.getTitle());
          stepsContainer.addView(title);

          List<PreparationStep> steps = group.getSteps();
          hasTipText = addStepRows(steps);
        }
      }

      if (hasTipText) {
        // The full text of the last step is read again because addStepRows displayed only the part
        // before the comment; the part after it becomes the tip.
        String tipText = RecipeParser.getTextAfterComment(lastStepText(stepsGroups));
        showTipText(tipText);
      }
    }
  }

  /**
   * Numbering restarts at 1 for each call, so each group counts its own steps. Only the final step
   * (i == j - 1) is checked for a comment. For three steps, the third has its comment removed, and
   * true is returned if one was found.
   */
  private boolean addStepRows(List<PreparationStep> steps) {
    int j = steps.size();
    boolean hasTip = false;
    for (int i = 0; i < j; i++) {
      PreparationStep step = steps.get(i);
      String text = step.getText();
      if (i == j - 1) {
        // Strip the tip from the last step; it is shown separately
        if (RecipeParser.hasComment(step.getText())) {
          text = RecipeParser.getTextBeforeComment(text);
          hasTip = true;
        }
      }
      // The label has the form "1.  ", with two spaces, and is coloured separately by
      // createStepView.
      TextView row = createStepView(text, (i + 1) + ".  ");
      stepsContainer.addView(row);
    }
    return hasTip;
  }

  /**
   * Assumes at least one group and that the last group has at least one step. showSteps calls it
   * only when hasTipText is true, which means that group did have a last step.
   */
  private String lastStepText(List<PreparationStepsGroup> stepsGroups) {
    PreparationStepsGroup group = stepsGroups.get(stepsGroups.size() - 1);
    List<PreparationStep> steps = group.getSteps();
    PreparationStep lastStep = steps.get(steps.size() - 1);
    return lastStep.getText();
  }

  /**
   * Empty tip text leaves the container's visibility as the layout set it.
   */
  private void showTipText(String text) {
    if (!TextUtils.isEmpty(text)) {
      tipContainer.setVisibility(View.VISIBLE);
      tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimension(R.dimen.text_size));
      tipText.setText(text);
    }
  }

  /**
   * The number prefix is coloured in the primary colour, and the step text is appended after it
   * without styling.
   */
  private TextView createStepView(String text, String num) {
    TextView row = new TextView(getActivity());
    row.setLayoutParams(stepParams);
    row.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
    Spannable number = new SpannableString(num);
    number.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.primary)), 0,
        number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    row.setText(number);
    row.append(new SpannableString(text));

    return row;
  }

  /**
   * Headers use the larger item_text_size and the primary colour to set them apart from rows sized
   * with text_size.
   */
  private TextView createGroupHeader(String text) {
    TextView title = new TextView(getActivity());
    title.setLayoutParams(groupParams);
    title.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary));
    title.setText(text);
    title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        getResources().getDimension(R.dimen.item_text_size));
    return title;
  }

  private TextView createIngredientView(String text) {
    TextView row = new TextView(getActivity());
    row.setLayoutParams(stepParams);
    row.setText(text);
    row.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
    return row;
  }

  /**
   * SRC_ATOP keeps the drawable's own shape and alpha and paints the given colour over its visible
   * pixels.
   */
  private void tintImage(int color, ImageView image, int imageDrawable) {
    Drawable d = ContextCompat.getDrawable(getActivity(), imageDrawable);
    d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    image.setImageDrawable(d);
  }
}
