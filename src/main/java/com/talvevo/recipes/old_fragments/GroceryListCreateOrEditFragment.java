/*
 * Runs a full-screen editor for one grocery list. It opens with a reveal animation from a given
 * screen point and closes by unrevealing toward a tapped icon or the bottom-left corner. The list
 * comes from saved state or the arguments and is turned into view models for GroceryListAdapter.
 * From then on the adapter holds the current data: closing, saving, the delete dialog and the
 * recipe-detail return all rebuild a GroceryList with toGroceryList. Closing ends by handing that
 * list and a delete flag to OnGroceryListClosedListener, which is implemented by the parent
 * fragment or else by the host activity.
 */
package com.talvevo.recipes.old_fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.callbacks.ViewHolderListener;
import com.talvevo.recipes.colors.RevealAnimations;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_activities.DetailActivity;
import com.talvevo.recipes.old_adapters.GroceryListAdapter;
import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_data.old_viewmodels.BaseViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.EmptyViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.ErrorViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.GroceryItemDetailViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.GroceryItemViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.LoadingViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.StringViewModel;
import com.talvevo.recipes.old_fragments.old_dialogs.DeleteGroceryListDialogFragment;
import com.talvevo.recipes.old_provider.recipedb.GroceryListRepository;
import com.talvevo.recipes.old_ui.touch.GroceryItemTouchCallback;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or edits a grocery list
 *
 * Duty of this fragment is to:
 *  1. Handle reveal animations
 *  2. Manage items in the grocery list
 *  3. Provide created lists to the parent fragment/activity
 */
@TrackedScreen(name = "FragmentCreateGroceryList")
public class GroceryListCreateOrEditFragment extends BaseFragment
        implements View.OnClickListener, FlagProvider, ViewHolderListener, GroceryListAdapter.ItemListener {

    public static final String TAG = "GroceryListCreateOrEditFragment";

    /**
     * Argument keys. KEY_GROCERY_LIST is also the saved-state key, so in onCreate a saved list
     * replaces the one from the arguments.
     */
    private static final String KEY_GROCERY_LIST = "KEY_GROCERY_LIST";
    private static final String KEY_LOCATION_X = "KEY_LOCATION_X";
    private static final String KEY_LOCATION_Y = "KEY_LOCATION_Y";
    private static final String KEY_CAN_NAVIGATE_TO_RECIPE = "KEY_CAN_NAVIGATE_TO_RECIPE";
    private static final String KEY_DELETE_WITH_DIALOG = "KEY_DELETE_WITH_DIALOG";
    /**
     * Matched in onActivityResult when the recipe detail screen returns.
     */
    private static final int REQUEST_CODE_RECIPE = 998;

    /**
     * Receives the list rebuilt from the adapter and whether it should be deleted. It is called at
     * the end of the close animation, and with shouldDelete true after the recipe screen returns.
     */
    public interface OnGroceryListClosedListener {
        void onGroceryListClosed(GroceryList groceryList, boolean shouldDelete);
    }

    /**
     * rootView is nulled in onDestroyView. groceryList holds the list read in onCreate and is not
     * updated from the adapter afterwards.
     */
    View rootView;
    GroceryList groceryList;

    /**
     * True whenever onCreate found a list. After recreation this holds even for a list begun as
     * new, because onSaveInstanceState stores one whenever the adapter exists.
     */
    private boolean isEditing;
    private boolean canNavigateToRecipe;
    private boolean deleteWithDialog;
    /**
     * Kept apart from the adapter, which is built without it. It is copied onto the rebuilt list
     * when saving, when closing and when opening the delete dialog.
     */
    private String recipeId;
    /**
     * Set only by isEnabled and reset when a close animation ends, so repeated isEnabled calls
     * during that animation start no second close.
     */
    private boolean isClosing;
    private Snackbar snackbar;
    /**
     * Screen point the opening reveal grows from.
     */
    private int locationX;
    private int locationY;
    /**
     * Set in onAttach and cleared in onDestroy.
     */
    private GroceryListCreateOrEditFragment.OnGroceryListClosedListener listener;
    private GroceryListAdapter adapter;
    /**
     * Kept so onViewHolderBound can start drags on it.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * location must hold at least two values, x then y; a null groceryList makes the fragment
     * create a new list.
     */
    public static Fragment newInstance(
            GroceryList groceryList,
            int[] location,
            boolean canNavigateToRecipe,
            boolean deleteWithDialog) {
        Fragment fragment = new GroceryListCreateOrEditFragment();
        Bundle args = new Bundle();
        // Location of tapped add grocery list button
        args.putInt(KEY_LOCATION_X, location[0]);
        args.putInt(KEY_LOCATION_Y, location[1]);
        args.putParcelable(KEY_GROCERY_LIST, groceryList);
        args.putBoolean(KEY_CAN_NAVIGATE_TO_RECIPE, canNavigateToRecipe);
        args.putBoolean(KEY_DELETE_WITH_DIALOG, deleteWithDialog);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {@inheritDoc}
     *
     * Get available arguments and optional restored state
     * */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get args - arguments are expected not to be empty
        Bundle args = getArguments();
        locationX = args.getInt(KEY_LOCATION_X);
        locationY = args.getInt(KEY_LOCATION_Y);
        canNavigateToRecipe = args.getBoolean(KEY_CAN_NAVIGATE_TO_RECIPE);
        deleteWithDialog = args.getBoolean(KEY_DELETE_WITH_DIALOG);
        // get grocery list object
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_GROCERY_LIST)) {
            groceryList = savedInstanceState.getParcelable(KEY_GROCERY_LIST);
        } else {
            groceryList = args.getParcelable(KEY_GROCERY_LIST);
        }
        // check whether its a creation or an edit request
        isEditing = groceryList != null;
        // get recipe id when editing
        recipeId = groceryList != null ? groceryList.recipeId : null;
    }

    /**
     * {@inheritDoc}
     * Get a reference to the activity to invoke in order to inform on list closing
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes priority over the activity; whichever is chosen must implement
        // the listener or the cast throws ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            listener = (OnGroceryListClosedListener) context;
        } else {
            listener = (OnGroceryListClosedListener) parentFragment;
        }

    }

    /**
     * {@inheritDoc}
     *
     * Creates and inflates the UI elements
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create_grocery_list, container, false);
        final ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back_arrow);
        final ImageView ivRecipeDetail = (ImageView) rootView.findViewById(R.id.iv_recipe_detail);
        final ImageView ivDeleteList = (ImageView) rootView.findViewById(R.id.iv_delete_list);
        // prepare click listeners
        tintIcon(ivBack);
        tintIcon(ivRecipeDetail);
        tintIcon(ivDeleteList);
        ivBack.setOnClickListener(this);
        ivRecipeDetail.setOnClickListener(this);
        ivDeleteList.setOnClickListener(this);
        // show recipe details icon only when list's recipe id is present
        boolean showRecipeDetailButton = canNavigateToRecipe && !TextUtils.isEmpty(recipeId);
        ivRecipeDetail.setVisibility(showRecipeDetailButton ? View.VISIBLE : View.GONE);
        // prepare recycler view
        RecyclerView rvGroceryListItems = (RecyclerView) rootView.findViewById(R.id.rv_grocery_list_items);
        rvGroceryListItems.setHasFixedSize(true);
        rvGroceryListItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        // configure the item animator's remove duration
        rvGroceryListItems.getItemAnimator().setRemoveDuration(300L);
        // prepare list with data
        final List<BaseViewModel> existingItemsList = new ArrayList<>();
        // Unchecked items come first and checked ones after the EmptyViewModel, each group in its
        // original order. For example, A unchecked, B checked and C unchecked give Loading,
        // String(name), Item(A), Item(C), Empty, Error, Detail(B), Loading. An existing list
        // without items gets only Loading, String and Empty, with no trailing Loading.
        if (isEditing) {
            final List<GroceryListItem> flatItems = groceryList.items;
            existingItemsList.add(new LoadingViewModel());
            existingItemsList.add(new StringViewModel(groceryList.name));
            // add flat items first
            if (flatItems != null && !flatItems.isEmpty()) {
                boolean checkedItems = false;
                for (GroceryListItem flatItem : flatItems) {
                    // add unchecked items
                    if (!flatItem.checked) {
                        existingItemsList.add(new GroceryItemViewModel(flatItem));
                    } else {
                        checkedItems = true;
                    }
                }
                existingItemsList.add(new EmptyViewModel());
                // add an extra item when some items are checked
                if (checkedItems) {
                    existingItemsList.add(new ErrorViewModel());
                }
                // add items with details afterwards
                for (GroceryListItem flatItem : flatItems) {
                    // add checked items
                    if (flatItem.checked) {
                        existingItemsList.add(new GroceryItemDetailViewModel(flatItem));
                    }
                }
                existingItemsList.add(new LoadingViewModel());
            } else {
                existingItemsList.add(new EmptyViewModel());
            }
        } else {
            // new list with a single blank item
            existingItemsList.add(new LoadingViewModel());
            existingItemsList.add(new StringViewModel(""));
            existingItemsList.add(new GroceryItemViewModel(new GroceryListItem()));
            existingItemsList.add(new EmptyViewModel());
            existingItemsList.add(new LoadingViewModel());
        }
        // Both are null when creating; the list's name is passed as the adapter's recipeName
        // argument.
        String listId = groceryList != null ? groceryList.id : null;
        String recipeName = groceryList != null ? groceryList.name : null;
        adapter = new GroceryListAdapter(getActivity(), listId, recipeName, existingItemsList, this, this);
        rvGroceryListItems.setAdapter(adapter);
        // add swipe and move functionalities
        final GroceryItemTouchCallback callback = new GroceryItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvGroceryListItems);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reveal runs only on first creation; after recreation the view is made visible
        // directly, without animation.
        if (savedInstanceState == null) {
            // get screen height
            final int[] loc = ScreenUtils.getScreenSize(getActivity());
            final int screenHeightPx = loc[1];
            // Animate full screen fragment
            RevealAnimations.revealWithListener(rootView, locationX, locationY, screenHeightPx,
                    new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            // After the reveal, the keyboard opens only for a new list or for one
                            // without items.
                            if (groceryList == null) {
                                KeyboardUtils.showKeyboard(rootView);
                            } else {
                                List<GroceryListItem> groceryListItems = groceryList.items;
                                if (groceryListItems == null || groceryListItems.isEmpty()) {
                                    KeyboardUtils.showKeyboard(rootView);
                                }
                            }
                        }
                    });
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // prepare the snackbar
        final int snackbarColor = android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.color_accent);
        // One snackbar per view, anchored to fl_snackbar_container; onItemAdded sets its action
        // each time before showing it.
        snackbar = Snackbar.make(rootView.findViewById(R.id.fl_snackbar_container), getString(R.string.grocery_list_item_deleted), Snackbar.LENGTH_LONG)
                .setActionTextColor(snackbarColor);
        ViewUtils.whitenSnackbarText(snackbar);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save the latest grocery list status
        if (adapter != null) {
            GroceryList groceryList = this.adapter.toGroceryList();
            groceryList.recipeId = recipeId;
            outState.putParcelable(KEY_GROCERY_LIST, groceryList);
        }
    }

    @Override
    public void onStop() {
        // Hides the keyboard before super.onStop while rootView still exists.
        KeyboardUtils.hideKeyboardFrom(getActivity(), rootView);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // createCloseListener checks rootView, so a close animation that ends after this point
        // neither hides views nor notifies the listener.
        rootView = null;
        snackbar = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public final boolean isEnabled() {
        // Always returns true. The first call starts a close without deletion toward the
        // bottom-left corner (a null view); later calls during the animation do nothing.
        if (isClosing) {
            return true;
        }
        isClosing = true;
        // close without deleting
        hideWithAnimation(null, false);
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_recipe_detail:
                // Opened for a result so that onActivityResult can check whether the list is still
                // stored.
                Intent starter = DetailActivity.createIntent(getActivity(), null, recipeId, false);
                startActivityForResult(starter, REQUEST_CODE_RECIPE);
                break;
            case R.id.iv_back_arrow:
                // close without deleting
                hideWithAnimation(view, false);
                break;
            case R.id.iv_delete_list:
                // animate closing of the view and delete it
                if (deleteWithDialog) {
                    final GroceryList groceryList = adapter.toGroceryList();
                    groceryList.recipeId = recipeId;
                    final DeleteGroceryListDialogFragment dialogFragment = DeleteGroceryListDialogFragment.newInstance(groceryList);
                    dialogFragment.show(getActivity().getSupportFragmentManager(), DeleteGroceryListDialogFragment.TAG);
                } else {
                    hideWithAnimation(view, true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_RECIPE:
                // notify the listener when the current list is not among the stored lists
                GroceryList groceryListFromAdapter = adapter.toGroceryList();
                List<GroceryList> groceryLists = GroceryListRepository.getGroceryLists(getActivity());
                if (groceryLists == null) {
                    listener.onGroceryListClosed(groceryListFromAdapter, true);
                } else {
                    boolean isSaved = false;
                    for (GroceryList groceryList : groceryLists) {
                        if (groceryList.equals(groceryListFromAdapter)) {
                            isSaved = true;
                            break;
                        }
                    }
                    if (!isSaved) {
                        listener.onGroceryListClosed(groceryListFromAdapter, true);
                    }
                }
                break;
            default:
        }
    }


    // -------------------------------
    // animation
    // -------------------------------

    private void tintIcon(ImageView icon) {
        // tint icon
        icon.setColorFilter(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.body_text_2),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Closes toward the center of view, or toward (0, screen height) when view is null.
     */
    private void hideWithAnimation(View view, final boolean shouldDelete) {
        KeyboardUtils.hideKeyboardFrom(getActivity(), rootView);
        final int destX;
        final int destY;
        final int[] loc = ScreenUtils.getScreenSize(getActivity());
        final int screenHeightPx = loc[1];
        // use the center of the tapped view as destination
        if (view == null) {
            destX = 0;
            destY = screenHeightPx;
        } else {
            int[] outLocation = new int[2];
            view.getLocationOnScreen(outLocation);
            // Example: a 48x48 icon at screen position (100, 300) with a 24 px status bar gives
            // destX 124 and destY 300 + 24 - 24 = 300.
            destX = outLocation[0] + view.getWidth() / 2;
            destY = outLocation[1] + view.getHeight() / 2 - ScreenUtils.getStatusBarHeight(getActivity());
        }
        // save data and close view
        final AnimatorListenerAdapter listener = createCloseListener(shouldDelete);
        RevealAnimations.unrevealView(rootView, destX, destY, screenHeightPx, listener);
    }

    /**
     * Runs when the unreveal ends: it clears isClosing, hides the root view, rebuilds the list
     * with recipeId and hands it to the listener together with shouldDelete. If the view was
     * destroyed in the meantime, nothing is hidden or sent.
     */
    private AnimatorListenerAdapter createCloseListener(final boolean shouldDelete) {
        return new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                isClosing = false;
                // Close fragment
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                    GroceryList groceryList = adapter.toGroceryList();
                    groceryList.recipeId = recipeId;
                    listener.onGroceryListClosed(groceryList, shouldDelete);
                }
            }
        };
    }


    // -------------------------------
    // adapter callbacks
    // -------------------------------

    @Override
    public final void onViewHolderBound(RecyclerView.ViewHolder viewHolder) {
        // start dragging the item when dragging is allowed and it belongs to the attached list
        // startDrag itself checks that the callback allows dragging and that the holder's view
        // sits directly in the helper's RecyclerView.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * The undo action re-adds the item passed here through adapter.addItem. Because the one
     * snackbar is reused, each call replaces the previous action, so only the latest item can be
     * restored.
     */
    @Override
    public final void onItemAdded(final GroceryListItem item) {
        // display a snackbar
        snackbar.setAction(getString(R.string.snackbar_action_undo), new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // undo remove
                adapter.addItem(item);
            }
        });
        snackbar.show();
    }

}
