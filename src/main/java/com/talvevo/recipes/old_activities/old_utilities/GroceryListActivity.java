/*
 * Shows the user's saved grocery lists in a RecyclerView and lets them create, edit, delete and
 * restore lists. On create, the lists come from the saved instance state or from
 * GroceryListRepository, and GroceryListsAdapter keeps them afterwards; the adapter's lists field
 * is the shared state that saving state, the empty-view toggle and the edit callbacks all read and
 * change. Tapping the FAB or a row opens GroceryListCreateOrEditFragment in an overlay on the back
 * stack. When the editor closes, onGroceryListClosed pops it, saves the list through the
 * repository and updates the adapter. onItemClick deletes a list and offers undo through a
 * Snackbar.
 */
package com.talvevo.recipes.old_activities.old_utilities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.callbacks.GroceryItemListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_activities.BaseActivity;
import com.talvevo.recipes.old_adapters.GroceryListsAdapter;
import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_fragments.GroceryListCreateOrEditFragment;
import com.talvevo.recipes.old_provider.recipedb.GroceryListRepository;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@TrackedScreen(name = "ActivityGroceryList")
public class GroceryListActivity extends BaseActivity
        implements GroceryItemListener, GroceryListCreateOrEditFragment.OnGroceryListClosedListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.rv_grocery_lists) RecyclerView rvGroceryLists;
    @BindView(R.id.fl_snackbar_container) View snackBarContainer;
    @BindView(R.id.ll_empty_list) ViewGroup vgEmptyListContainer;
    @BindView(R.id.fab_add_list) FloatingActionButton fabAddGroceryList;

    /**
     * Created in onCreate and never replaced; its lists field is the current data set, so
     * repository writes must be mirrored into it to keep the screen in step.
     */
    private GroceryListsAdapter listAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, GroceryListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_grocery_list);

        // Must run before any bound view is used below, or those fields are still null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            collapsingToolbarLayout.setTitle(getString(R.string.grocery_list_title));
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBarStyle);
            collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarStyle);
        }

        // App bar height is the utilities-detail dimension minus a screen-dependent adjustment
        // from ScreenUtils, set in code because the adjustment is only known at runtime.
        appBarLayout.setLayoutParams(
            new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.app_bar_height_utilities_detail)
                    - ScreenUtils.getAppBarHeightAdjustment(this)
            )
        );

        rvGroceryLists.setHasFixedSize(true);
        rvGroceryLists.setClickable(true);
        rvGroceryLists.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations means notifyItemChanged after an edit redraws the row in
        // place instead of cross-fading it.
        itemAnimator.setSupportsChangeAnimations(false);
        rvGroceryLists.setItemAnimator(itemAnimator);

        fabAddGroceryList.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A null list tells the editor to create a new list, with its reveal starting from
                // the FAB.
                showListEditor(fabAddGroceryList, null);
            }
        });

        List<GroceryList> groceryLists;
        // After recreation the parcelled lists are reused, so the repository is not queried again.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_GROCERY_LISTS")) {
            groceryLists = savedInstanceState.getParcelableArrayList("KEY_GROCERY_LISTS");
        } else {
            groceryLists = GroceryListRepository.getGroceryLists(this);
            // Falls back to an empty list so the adapter and updateEmptyState always get a
            // non-null list.
            if (groceryLists == null) {
                groceryLists = new ArrayList<>();
            }
        }

        Map<String, String> recipeIdToImageUrl = buildTitleMap(groceryLists);

        listAdapter = new GroceryListsAdapter(this, groceryLists, recipeIdToImageUrl, this);
        rvGroceryLists.setAdapter(listAdapter);

        updateEmptyState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("KEY_GROCERY_LISTS", (ArrayList) listAdapter.lists);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        final Fragment listCreateOrEditFragment = getSupportFragmentManager()
            .findFragmentById(R.id.fl_grocery_list_overlay_container);

        final boolean isListCreateOrEditFragmentShowing = listCreateOrEditFragment
            instanceof FlagProvider
            && ((FlagProvider) listCreateOrEditFragment).isEnabled();

        // While the overlay fragment is a FlagProvider reporting isEnabled, the back press is
        // consumed here and the activity stays open.
        if (!isListCreateOrEditFragmentShowing) {
            super.onBackPressed();
        }
    }

    /**
     * Shows the empty-state container in place of the RecyclerView whenever the adapter's list is
     * null or empty, and the reverse otherwise; call it after every add or remove.
     */
    private void updateEmptyState() {
        List<GroceryList> groceryLists = listAdapter.lists;
        if (groceryLists == null || groceryLists.isEmpty()) {
            vgEmptyListContainer.setVisibility(View.VISIBLE);
            rvGroceryLists.setVisibility(View.GONE);
        } else {
            vgEmptyListContainer.setVisibility(View.GONE);
            rvGroceryLists.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each non-empty recipeId to its image URL from RecipeStore, for the adapter. Lists
     * without a recipe id are skipped, and two lists with the same recipe id share one entry.
     */
    private Map<String, String> buildTitleMap(List<GroceryList> groceryLists) {
        Map<String, String> recipeIdToImageUrl = new ArrayMap<>();

        for (GroceryList list : groceryLists) {
            String recipeId = list.recipeId;
            if (!TextUtils.isEmpty(recipeId)) {
                String recipeImageUrl = RecipeStore.getRecipeImageUrl(this, recipeId);
                recipeIdToImageUrl.put(recipeId, recipeImageUrl);
            }
        }

        return recipeIdToImageUrl;
    }

    private void showListEditor(View animateFromView, GroceryList list) {
        // centre of the source view, in window coordinates
        int[] targetViewScreenLocation = new int[2];
        animateFromView.getLocationOnScreen(targetViewScreenLocation);
        // Moves the screen location to the centre of the view and subtracts the status bar height,
        // e.g. a 56x56 view at (100, 500) with a 24 px status bar gives (128, 504).
        targetViewScreenLocation[0] += animateFromView.getWidth() / 2;
        targetViewScreenLocation[1] +=
            (animateFromView.getHeight() / 2) - ScreenUtils.getStatusBarHeight(GroceryListActivity.this);

        Fragment overlayContainer = GroceryListCreateOrEditFragment
            .newInstance(list, targetViewScreenLocation, true, false);
        // Added to the back stack so that onGroceryListClosed can remove the editor with
        // popBackStack.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fl_grocery_list_overlay_container, overlayContainer, GroceryListCreateOrEditFragment.TAG)
            .addToBackStack("")
            .commit();
    }

    @Override
    public final void onGroceryListClosed(GroceryList mGroceryList, boolean showDetail) {
        // The editor is popped first, so even a null result closes the overlay.
        getSupportFragmentManager().popBackStack();
        if (mGroceryList == null) {
            return;
        }

        List<GroceryList> existingLists = listAdapter.lists;
        int existingListsSize = existingLists.size();
        boolean handled = false;
        for (int i = 0; i < existingListsSize; i++) {
            // An existing list is matched with equals, not by identity, because the editor may
            // return a different instance.
            if (mGroceryList.equals(existingLists.get(i))) {
                if (!showDetail) {
                    // An unnamed list gets a default name numbered from its 1-based position, e.g.
                    // index 2 gives "3".
                    if (TextUtils.isEmpty(mGroceryList.name)) {
                        mGroceryList.name =
                            getString(R.string.grocery_list_title_default, String.valueOf(i + 1));
                    }
                    // The repository's returned object replaces the old entry at the same index,
                    // so the adapter holds what was stored.
                    mGroceryList = GroceryListRepository.saveGroceryList(this, mGroceryList);
                    listAdapter.lists.remove(i);
                    listAdapter.lists.add(i, mGroceryList);
                    listAdapter.notifyItemChanged(i + 1);

                } else {
                    // With showDetail set, a matched list is passed to onItemClick, which deletes
                    // it and shows the undo Snackbar.
                    onItemClick(mGroceryList, i);
                }
                handled = true;
                break;
            }
        }

        // An unmatched list is new: it is numbered size + 1, saved and appended at the end. With
        // showDetail set, nothing is saved.
        if (!handled && !showDetail) {
            if (TextUtils.isEmpty(mGroceryList.name)) {
                mGroceryList.name =
                    getString(R.string.grocery_list_title_default, String.valueOf(existingListsSize + 1));
            }
            mGroceryList = GroceryListRepository.saveGroceryList(this, mGroceryList);
            listAdapter.addList(mGroceryList, existingListsSize);
            updateEmptyState();
        }
    }

    @Override
    public final void onItemClick(final GroceryList groceryList, final int position) {
        // The delete happens at once in both the repository and the adapter; undo re-saves the
        // same object instead of postponing the delete.
        GroceryListRepository.deleteGroceryList(this, groceryList);
        listAdapter.removeList(position);
        updateEmptyState();

        Snackbar deletedSnackbar =
            Snackbar.make(snackBarContainer, getString(R.string.grocery_list_deleted), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.snackbar_action_undo), new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        GroceryList addedGroceryList =
                            GroceryListRepository.saveGroceryList(GroceryListActivity.this, groceryList);
                        // Undo puts the re-saved list back at the position it was removed from.
                        listAdapter.addList(addedGroceryList, position);
                        updateEmptyState();
                    }
                })
                .setActionTextColor(
                    ContextCompat.getColor(GroceryListActivity.this, R.color.color_accent)
                );

        ViewUtils.whitenSnackbarText(deletedSnackbar);
        deletedSnackbar.show();
    }

    @Override
    public final void onItemViewClick(GroceryList list, View itemView) {
        showListEditor(itemView, list);
    }
}
