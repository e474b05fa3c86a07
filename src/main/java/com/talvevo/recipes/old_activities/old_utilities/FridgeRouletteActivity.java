/*
 * Lets the user build a list of fridge ingredients and shows recipe suggestions for them in a
 * collapsing-toolbar screen. Typed ingredients are checked in submitIngredient, stored in the
 * shared FridgeRouletteSuggester, and then refreshRunnable runs a short delay later to rebuild
 * suggestions and push the selection into FridgeRouletteAdapter. Removals come back from the
 * adapter's view holders through selectionListener, which runs the same rebuild. The Handler is
 * also passed to the adapter; onPause clears everything posted to it, and refreshPending lets
 * onResume post a cancelled refresh again. Suggester state is restored from the saved bundle in
 * onCreate and written back in onSaveInstanceState.
 */
package com.talvevo.recipes.old_activities.old_utilities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.RecipeClickListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.colors.FridgeRouletteSuggester;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.old_activities.BaseActivity;
import com.talvevo.recipes.old_adapters.FridgeRouletteAdapter;
import com.talvevo.recipes.old_adapters.ListUpdateTask;
import com.talvevo.recipes.old_adapters.SelectionUpdateTask;
import com.talvevo.recipes.old_adapters.old_viewholders.FridgeRouletteSelectionViewHolder;
import com.talvevo.recipes.old_ui.animators.RecipeItemAnimator;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@TrackedScreen(name = "ActivityFridgeRoulette")
public class FridgeRouletteActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.til_ingredient)
    TextInputLayout tilIngredient;
    @BindView(R.id.et_ingredient)
    EditText etIngredient;
    @BindView(R.id.rv_fridge_roulette)
    RecyclerView rvFridgeRoulette;
    @BindView(R.id.ll_empty_list)
    ViewGroup vgEmptyListContainer;

    /**
     * Stays null until onPrepareOptionsMenu runs, so updateResultsMenu does nothing before the
     * menu exists.
     */
    private MenuItem resultsMenuItem;
    private FridgeRouletteAdapter adapter;
    /**
     * Holds the selected ingredient list and the suggested recipe count; the same list object is
     * handed to the adapter, so edits here are seen there too.
     */
    private FridgeRouletteSuggester rouletteState;
    private Handler handler;
    /**
     * True from the moment a refresh is posted until refreshRunnable starts, so a refresh that
     * onPause dropped can be posted again in onResume.
     */
    private boolean refreshPending;

    public static Intent createIntent(Context context) {
        return new Intent(context, FridgeRouletteActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fridge_roulette);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        toolbarTitle.setText(getString(R.string.fridge_roulette_title));
        WindowStyleHelper.setTextSizeForOrientation(this, toolbarTitle);
        // The toolbar title starts fully transparent; the offset listener fades it in only once
        // the app bar has collapsed past scrollRange.
        ViewCompat.setAlpha(toolbarTitle, 0.0f);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);

            toolbarLayout.setTitleEnabled(false);
        }

        // savedInstanceState is null on a first launch and holds the saved selection and count
        // after recreation.
        rouletteState = new FridgeRouletteSuggester(savedInstanceState);

        handler = new Handler();

        rvFridgeRoulette.setHasFixedSize(true);
        rvFridgeRoulette.setClickable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFridgeRoulette.setLayoutManager(layoutManager);

        // The adapter receives the live selection list plus an initial set of suggestions built
        // from it.
        adapter = new FridgeRouletteAdapter(
                this,
                rouletteState.selectedIngredients,
                rouletteState.buildSuggestions(this),
                selectionListener,
                recipeClickListener,
                handler);

        RecipeItemAnimator animator = new RecipeItemAnimator(rvFridgeRoulette);
        // Change animations are off, so in-place item updates are redrawn without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        rvFridgeRoulette.setItemAnimator(animator);

        rvFridgeRoulette.setAdapter(adapter);

        //limit input
        InputFilter[] filterArray = new InputFilter[1];
        // Caps raw input at 25 characters; after trimming, submitIngredient also needs at least 3,
        // so accepted ingredients are 3 to 25 characters long.
        filterArray[0] = new InputFilter.LengthFilter(25);
        etIngredient.setFilters(filterArray);
        tilIngredient.setErrorEnabled(true);

        etIngredient.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the error only when one is showing and the field has text again, and puts
                // back the grey tint that a failed submit switched to the primary colour.
                if (tilIngredient.getError() != null &&
                        !TextUtils.isEmpty(editable.toString())) {
                    tilIngredient.setError(null);
                    ViewUtils.tintEditText(etIngredient, R.color.fridge_grey_secondary_color);
                }
            }
        });

        etIngredient.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard Done action submits just like the floating button does; returning
                // true marks the event as handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitIngredient();
                    return true;
                }
                return false;
            }
        });

        addScrollListener();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                FridgeRouletteActivity activity = FridgeRouletteActivity.this;

                // The collapse distance at which the bar counts as collapsed, e.g. a 200px bar,
                // 24px status bar and 48px navigation bar gives 200 - 24 - 15 - 48 = 113.
                int scrollRange = getResources().
                        getDimensionPixelSize(R.dimen.app_bar_height_utilities_detail) -
                        ScreenUtils.getStatusBarHeight(activity) - 15 -
                        ScreenUtils.getNavigationBarHeight(activity);
                // The listener reports offsets of zero or less, so negating gives a positive
                // distance collapsed so far.
                verticalOffset = -verticalOffset;

                if (verticalOffset < scrollRange) {
                    ViewCompat.animate(toolbarTitle).alpha(0f);
                } else {
                    ViewCompat.animate(toolbarTitle).alpha(1f);
                }

                // The input moves down by half the collapse distance (integer division), so it
                // lags behind the scrolling bar.
                ViewCompat.setTranslationY(tilIngredient, verticalOffset / 2);
                // Integer percentage arithmetic: with offset 56 and range 113, 5600 / 113 = 49, so
                // alpha is 51 and then 0.51. Past the range it goes negative, and the clamp below
                // holds it at 0.
                float alpha = 100 - verticalOffset * 100 / scrollRange;
                alpha = alpha * 1.0f / 100;
                ViewCompat.setAlpha(tilIngredient, Math.min(Math.max(alpha, 0.0f), 1.0f));

            }
        });

        ViewUtils.tintEditText(etIngredient, R.color.fridge_grey_secondary_color);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is looked up again each time the menu is prepared, so the reference always
        // points at the current menu.
        resultsMenuItem = menu.findItem(R.id.fridge_roulette_results);
        updateResultsMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fridge_roulette, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FridgeRouletteSuggester state = rouletteState;
        // The cast works only while the suggester's list is an ArrayList.
        outState.putStringArrayList("KEY_SELECTED_INGREDIENTS", (ArrayList<String>) state.selectedIngredients);
        outState.putInt("KEY_SUGGESTED_RECIPES_COUNT", state.suggestedRecipesCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh that was posted but removed by onPause is posted again right away instead of
        // waiting for a new submit.
        if (refreshPending) {
            handler.post(refreshRunnable);
        }
        updateResultsMenu();
        updateEmptyState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(this);
        // Drops every pending callback on this handler, including a delayed refreshRunnable, which
        // is why refreshPending exists.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.fab_add_ingredient)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fab_add_ingredient) {
            submitIngredient();
        }
    }

    /**
     * Checks the trimmed text in order: empty, shorter than 3, already present. Each failure shows
     * its own error, tints the field with the primary colour and keeps the text. For example "  ab
     * " trims to "ab", length 2, which gives the invalid-ingredient error. On success it clears
     * the field, stores the ingredient and schedules refreshRunnable 200ms later.
     */
    final void submitIngredient() {
        String ingredient = etIngredient.getText().toString().trim();

        if (TextUtils.isEmpty(ingredient)) {
            tilIngredient.setError(getString(
                    R.string.fridge_roulette_error_empty_ingredient));
            ViewUtils.tintEditText(etIngredient, R.color.color_primary);
            return;
        }

        if (ingredient.length() < 3) {
            tilIngredient.setError(getString(
                    R.string.fridge_roulette_error_invalid_ingredient));
            ViewUtils.tintEditText(etIngredient, R.color.color_primary);
            return;
        }

        if (rouletteState.hasIngredient(ingredient)) {
            tilIngredient.setError(getString(
                    R.string.fridge_roulette_error_empty_ingredient_container));
            ViewUtils.tintEditText(etIngredient, R.color.color_primary);
            return;
        }

        // the scroll listener is added back in refreshRunnable
        removeScrollListener();

        etIngredient.setText("");
        KeyboardUtils.hideKeyboard(this);
        rouletteState.addIngredient(ingredient);
        refreshPending = true;
        handler.postDelayed(refreshRunnable, 200);
    }

    /**
     * Null and empty lists both count as empty. The visibility checks mean the fade-in and
     * scale-up from 0.8 to 1 over 800ms play only when the screen changes into the empty state,
     * not on every call.
     */
    private void updateEmptyState() {
        List<String> selectedIngredients = rouletteState.selectedIngredients;

        if (selectedIngredients == null || selectedIngredients.isEmpty()) {
            if (vgEmptyListContainer.getVisibility() != View.VISIBLE) {
                vgEmptyListContainer.setVisibility(View.VISIBLE);
                rvFridgeRoulette.setVisibility(View.GONE);

                ViewCompat.setAlpha(vgEmptyListContainer, 0f);
                ViewCompat.setScaleX(vgEmptyListContainer, 0.8f);
                ViewCompat.setScaleY(vgEmptyListContainer, 0.8f);
                ViewCompat.animate(vgEmptyListContainer)
                        .alpha(1.0f)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(800L)
                        .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
            }
        } else if (vgEmptyListContainer.getVisibility() != View.GONE) {
            vgEmptyListContainer.setVisibility(View.GONE);
            rvFridgeRoulette.setVisibility(View.VISIBLE);
        }
    }

    private void updateResultsMenu() {
        if (resultsMenuItem == null) {
            return;
        }

        int suggestedRecipesCount = rouletteState.suggestedRecipesCount;

        // Hidden when nothing is suggested. The count is both the plural quantity and the format
        // argument, so 1 picks the singular form and 5 the plural form.
        resultsMenuItem.setVisible(suggestedRecipesCount != 0);
        resultsMenuItem.setTitle(getResources().getQuantityString(
                R.plurals.fridge_roulette_menu_results,
                suggestedRecipesCount, suggestedRecipesCount));
    }

    private void addScrollListener() {
        rvFridgeRoulette.addOnScrollListener(scrollListener);
    }

    private void removeScrollListener() {
        rvFridgeRoulette.removeOnScrollListener(scrollListener);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any state above idle (0), whether dragging or settling, closes the keyboard.
            if (newState > 0) {
                KeyboardUtils.hideKeyboard(FridgeRouletteActivity.this);
            }
        }
    };

    /**
     * Runs either 200ms after a submit or straight from onResume. It re-attaches the scroll
     * listener, scrolls to the top and rebuilds suggestions. The new selection is applied at once
     * unless the adapter reports selectionPending, in which case a ListUpdateTask tries again 50ms
     * later. The menu and empty state are then brought in line with the new data.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPending = false;
            //restore scrolling listener
            addScrollListener();
            rvFridgeRoulette.smoothScrollToPosition(0);
            adapter.updateSuggestions(rouletteState.buildSuggestions(FridgeRouletteActivity.this));
            FridgeRouletteAdapter currentAdapter = adapter;
            List<String> selectedIngredients = rouletteState.selectedIngredients;
            if (!currentAdapter.selectionPending) {
                currentAdapter.updateSelection(selectedIngredients);
            } else {
                // adapter not ready yet, retry shortly
                currentAdapter.handler.postDelayed(new ListUpdateTask(currentAdapter, selectedIngredients), 50L);
            }
            updateResultsMenu();
            updateEmptyState();
        }
    };

    private FridgeRouletteSelectionViewHolder.IngredientRemovalListener selectionListener =
            new FridgeRouletteSelectionViewHolder.IngredientRemovalListener() {
        @Override
        public void onIngredientRemoved(String ingredient) {
            // Only the first entry equal to the removed ingredient (null-safe comparison) is taken
            // out. An unknown ingredient leaves the list as it was, but suggestions are still
            // rebuilt.
            List<String> selected = rouletteState.selectedIngredients;
            int size = selected.size();
            int index = -1;
            for (int position = 0; position < size; position++) {
                if (TextUtils.equals(selected.get(position), ingredient)) {
                    index = position;
                    break;
                }
            }
            if (index != -1) {
                selected.remove(index);
            }
            adapter.updateSuggestions(rouletteState.buildSuggestions(FridgeRouletteActivity.this));
            // The same list object as selected, so it now holds the remaining ingredients.
            List<String> removedIngredients = rouletteState.selectedIngredients;
            FridgeRouletteAdapter currentAdapter = adapter;
            if (!currentAdapter.selectionPending) {
                currentAdapter.replaceSelection(removedIngredients);
            } else {
                // adapter not ready yet, retry shortly
                currentAdapter.handler.postDelayed(new SelectionUpdateTask(currentAdapter, removedIngredients), 50L);
            }
            updateResultsMenu();
            updateEmptyState();
            // Once the last ingredient is gone, the bar is expanded so the input can be seen
            // again, and the title is hidden at once rather than waiting for the offset listener's
            // fade.
            if (removedIngredients.isEmpty()) {
                appBarLayout.setExpanded(true, true);
                ViewCompat.setAlpha(toolbarTitle, 0.0f);
            }
        }
    };

    private RecipeClickListener recipeClickListener = new RecipeClickListener() {
        @Override
        public void onRecipeClick(Recipe recipe) {
            openDetail(recipe, -1);
        }
    };
}
