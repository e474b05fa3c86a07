/*
 * Keeps the user's grocery lists in a RecyclerView. The lists come from GroceryListDao on a fresh
 * start, or from the saved Bundle after recreation, and each list's note is mapped to a recipe
 * image URL before the adapter is built. onGroceryListClicked opens
 * GroceryListCreateOrEditFragment in dialog_container. Its result comes back through
 * onGroceryListSaved, which saves the list and either replaces or appends it, or deletes it and
 * shows an undo Snackbar. adapter.getLists() holds the current lists, and showInterstitial runs
 * after each insert or removal to switch between the empty view and the list.
 */
package com.talvevo.recipes.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.av;
import android.support.v7.widget.cs;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.adapter.GroceryListAdapter2;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.GroceryListCallbacks;
import com.talvevo.recipes.callbacks.Validator;
import com.talvevo.recipes.fragments.GroceryListCreateOrEditFragment;
import com.talvevo.recipes.fragments.GroceryListSaveListener;
import com.talvevo.recipes.provider.dao.GroceryListDao;
import com.talvevo.recipes.provider.dao.TipDao;
import com.talvevo.recipes.sdk.model.GroceryList;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.talvevo.recipes.ui2.ViewStyles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ScreenName("ActivityGroceryList")
public class GroceryListActivity extends BaseActivity implements GroceryListCallbacks,
        GroceryListSaveListener {

    /**
     * Holds the lists on screen; saving, deleting and onSaveInstanceState all read and change them
     * through this adapter.
     */
    GroceryListAdapter2 adapter;
    FloatingActionButton
            fab;

    private ViewGroup
            emptyView;
    private RecyclerView
            recyclerView;
    public static Intent createIntent(final Context context) {
        return new Intent(context, GroceryListActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery);
        loadInterstitial();

        fab = (FloatingActionButton) findViewById(R.id.fab);
        emptyView = (ViewGroup) findViewById(R.id.empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        recyclerView.setHasFixedSize(true);
        recyclerView.setClickable(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        final cs itemAnimator = new av();
        itemAnimator.a(false);
        recyclerView.setItemAnimator(itemAnimator);

        fab.setOnClickListener(new GroceryListClickListener(this));

        final List<GroceryList> lists;
        final Map<String, String> imageMap;

        // The database is queried only on a fresh start or when the Bundle lacks the key;
        // otherwise the saved copy is used. A null DAO result becomes an empty list, so
        // buildNameMap and the adapter never receive null.
        if (savedInstanceState == null
                || !savedInstanceState.containsKey("KEY_GROCERY_LISTS")) {
            final List<GroceryList> listAll;
            listAll = GroceryListDao.getAllGroceryLists(this);
            lists = listAll == null ? new ArrayList<GroceryList>() : listAll;
        } else {
            lists = savedInstanceState.getParcelableArrayList("KEY_GROCERY_LISTS");
        }

        // buildNameMap iterates the list, so it needs a non-null list; the Bundle branch relies on
        // onSaveInstanceState always writing this key.
        imageMap = buildNameMap(lists);

        adapter = new GroceryListAdapter2(this, lists, imageMap, this,
                2131230825);
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter so the empty-state check reads the lists just given to the
        // adapter.
        showInterstitial();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        final List<GroceryList> lists;
        lists = adapter.getLists();

        // Stored under the key onCreate checks, so a recreated activity rebuilds from this copy
        // instead of the database.
        outState.putParcelableArrayList("KEY_GROCERY_LISTS", (ArrayList<GroceryList>) lists);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            // The home item calls finish directly, so unlike the back button it skips the
            // Validator check in trackScreenView.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        final boolean handled;
        // Back is consumed with no other action when trackScreenView reports a satisfied Validator
        // in dialog_container; otherwise the default back handling runs.
        handled = trackScreenView();
        if (!handled) {
            super.onBackPressed();
        }
    }

    /**
     * Hands the toolbar to a(). Only when g() returns an ActionBar does it set two flags, the
     * collapsed title and the expanded and collapsed text styles. It then sizes fab_area to full
     * width and a height based on grocery_header_height.
     */
    private void loadInterstitial() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final CollapsingToolbarLayout collapsingToolbarLayout =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        a(toolbar);

        final ActionBar actionBar = g();
        if (actionBar != null) {
            actionBar.b(true);
            actionBar.a(true);

            collapsingToolbarLayout.setTitle(getString(R.string.grocery_collapsed_title));
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.WhiteHeaderTitle);
            collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.TransHeaderTitle);
        }

        final View facArea;
        facArea = findViewById(R.id.fab_area);
        final CoordinatorLayout.LayoutParams layoutParams;
        // Before Lollipop the area gets the full header height. From Lollipop on, the status-bar
        // height is subtracted: for example, a 200 px header with a 24 px status bar gives 176 px.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            layoutParams = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.grocery_header_height));
        } else {
            layoutParams = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.grocery_header_height)
                            - DisplayUtils.getStatusBarHeight(this));
        }
        facArea.setLayoutParams(layoutParams);
    }

    /**
     * A null or empty list shows emptyView and sets the RecyclerView to GONE, which removes it
     * from layout; any other list does the reverse.
     */
    final void showInterstitial() {
        final List<GroceryList> groceryLists;
        groceryLists = adapter.getLists();
        if (groceryLists == null || groceryLists.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each list's note, used as a recipe name, to the image URL TipDao returns for it. Lists
     * with a null or empty note are skipped. Lists that share a note share one entry, and the
     * later put overwrites the earlier one.
     */
    private Map<String, String> buildNameMap(final List<GroceryList> groceryLists) {
        final Map<String, String> imageMap;
        imageMap = new ArrayMap<String, String>();

        for (final GroceryList list : groceryLists) {
            final String recipeName;
            recipeName = list.getNote();
            if (!TextUtils.isEmpty(recipeName)) {
                final String url;
                url = TipDao.getRecipeImageUrl(GroceryListActivity.this, recipeName);
                imageMap.put(recipeName, url);
            }
        }

        return imageMap;
    }

    /**
     * Finds the tapped view's center and moves it up by the status-bar height before passing it to
     * the fragment. Example: a 100×60 view at screen (40, 300) with a 24 px status bar gives
     * (40+50, 300+30−24) = (90, 306). The fragment is then passed with dialog_container and its
     * TAG through the call chain on f().
     */
    private void showEditFragment(final View sender, final GroceryList groceryList) {
        final int[] location;
        location = new int[2];
        sender.getLocationOnScreen(location);

        location[0] += sender.getWidth() / 2;
        location[1] += sender.getHeight() / 2;
        location[1] -= DisplayUtils.getStatusBarHeight(this);

        final Fragment fragment;
        fragment = GroceryListCreateOrEditFragment.newInstance(groceryList, location, true, false);
        final FragmentManager manager;
        manager = f();

        manager.a().b(R.id.dialog_container, fragment, GroceryListCreateOrEditFragment.TAG).a("").b();
    }

    /**
     * Returns true only when dialog_container holds a fragment that implements Validator and whose
     * isSatisfied returns true; no fragment, or a fragment of another type, gives false.
     */
    private boolean trackScreenView() {
        final boolean handled;
        final FragmentManager manager;
        manager = f();
        final Fragment fragment;
        fragment = manager.a(R.id.dialog_container);
        if (fragment != null
                && fragment instanceof Validator
                && ((Validator) fragment).isSatisfied()) {
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onGroceryListSaved(GroceryList list, final boolean delete) {
        boolean found = false;
        f().c();

        if (list != null) {
            final List<GroceryList> lists;
            lists = adapter.getLists();
            final int size = lists.size();
            int index = 0;
            for (; index < size; index += 1) {
                final GroceryList currentList = lists.get(index);
                if (list.equals(currentList)) {
                    found = true;
                    if (!delete) {
                        // An untitled list gets a default name from its 1-based position; for
                        // example, the list at index 2 is named with grocery_list_default_name
                        // formatted with 3.
                        if (TextUtils.isEmpty(list.getTitle())) {
                            final String defaultTitle;
                            final int position;
                            position = index + 1;
                            defaultTitle = getString(R.string.grocery_list_default_name, position);
                            list.setTitle(defaultTitle);
                        }

                        // The adapter gets the object the DAO returns, not the instance that was
                        // edited.
                        list = GroceryListDao.saveGroceryList(this, list);
                        adapter.setList(index, list);
                    } else {
                        onGroceryListSelected(list, index);
                    }

                    break;
                }
            }

            // A list marked for deletion but not found is ignored. A new list goes at the end:
            // index becomes size, so with 3 lists it is inserted at index 3 and its default title
            // uses 4.
            if (!found && !delete) {
                index = size;
                if (TextUtils.isEmpty(list.getTitle())) {
                    final String defaultTitle;
                    final int position;
                    position = index + 1;
                    defaultTitle = getString(R.string.grocery_list_default_name, position);
                    list.setTitle(defaultTitle);
                }

                list = GroceryListDao.saveGroceryList(this, list);
                adapter.insertList(list, index);
                // Needed here because the first insert must hide the empty view; replacing a list
                // in place cannot change emptiness, so that branch skips this call.
                showInterstitial();
            }
        }
    }

    @Override
    public void onGroceryListSelected(final GroceryList list, final int position) {
        GroceryListDao.deleteGroceryList(this, list);

        adapter.removeList(position);
        showInterstitial();
        final View rootView;
        rootView = findViewById(R.id.coordinator_layout);
        final Snackbar snackbar = Snackbar
                .make(rootView, getString(R.string.message_snackbar_deleted), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.action_undo),
                        new GroceryListUndoListener(this, list, position))
                .setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // The message text is set to white through ViewStyles, while the undo action uses
        // colorPrimaryDark.
        ViewStyles.setSnackbarTextColor(snackbar, Color.WHITE);

        snackbar.show();
    }

    @Override
    public void onGroceryListClicked(final GroceryList groceryList, final View sender) {
        showEditFragment(sender, groceryList);
    }

}
