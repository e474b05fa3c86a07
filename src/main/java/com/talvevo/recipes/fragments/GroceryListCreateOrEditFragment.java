/*
 * Creates or edits one grocery list full-screen, opening with a circular reveal centred on
 * coordinates passed in. The list is expanded into typed RecyclerView rows for GroceryListAdapter,
 * and adapter.buildGroceryList turns the edited rows back into a list for state saving, saving and
 * deletion. Closing runs the reveal in reverse, and GroceryListSaveAnimationListener receives a
 * flag saying whether to save. Saves go to a GroceryListSaveListener taken from the parent
 * fragment or the activity. Returning from DetailActivity may pass the list straight to that
 * listener, but only when no stored list equals it.
 */
package com.talvevo.recipes.fragments;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.activities.DetailActivity;
import com.talvevo.recipes.adapter.GroceryItemClickListener;
import com.talvevo.recipes.adapter.GroceryListAdapter;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.ui.helpers.CircularRevealHelper;
import com.talvevo.recipes.callbacks.Validator;
import com.talvevo.recipes.callbacks.ViewHolderCallback;
import com.talvevo.recipes.fragments.dialogs.DeleteGroceryListDialogFragment;
import com.talvevo.recipes.provider.dao.GroceryListDao;
import com.talvevo.recipes.sdk.model.GroceryList;
import com.talvevo.recipes.sdk.model.GroceryListItem;
import com.talvevo.recipes.sdk.model.row.AddItemRow;
import com.talvevo.recipes.sdk.model.row.CheckedItemRow;
import com.talvevo.recipes.sdk.model.row.CheckedItemsSeparatorRow;
import com.talvevo.recipes.sdk.model.row.GroceryListItemRow;
import com.talvevo.recipes.sdk.model.row.ListNameRow;
import com.talvevo.recipes.sdk.model.row.ListRow;
import com.talvevo.recipes.sdk.model.row.SpanRow;
import com.talvevo.recipes.ui.ItemReorderCallback;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.talvevo.recipes.ui2.KeyboardUtils;
import com.talvevo.recipes.ui2.ViewStyles;

import java.util.ArrayList;
import java.util.List;

@ScreenName("FragmentCreateGroceryList")
public class GroceryListCreateOrEditFragment extends BaseFragment implements View.OnClickListener,
    GroceryItemClickListener, Validator, ViewHolderCallback {

  public static final String TAG = GroceryListCreateOrEditFragment.class.getSimpleName();

  private static final String KEY_GROCERY_LIST = "KEY_GROCERY_LIST";
  private static final String KEY_LOCATION_X = "KEY_LOCATION_X";
  private static final String KEY_LOCATION_Y = "KEY_LOCATION_Y";
  private static final String KEY_CAN_NAVIGATE_TO_RECIPE = "KEY_CAN_NAVIGATE_TO_RECIPE";
  private static final String KEY_DELETE_WITH_DIALOG = "KEY_DELETE_WITH_DIALOG";

  /**
   * Created in setupRecycler and holds the edited rows; every save path rebuilds the list from it.
   */
  GroceryListAdapter adapter;
  /**
   * The list's note, fixed in onCreate; the note button, the DetailActivity intent and deleteList
   * all use it.
   */
  String listName;
  View rootView;

  GroceryList groceryList;
  /**
   * Decided once in onCreate and used to choose between the edit and new-list row layouts.
   */
  private boolean hasList;
  private boolean canNavigateToRecipe;
  private boolean deleteWithDialog;

  GroceryListSaveListener listener;

  /**
   * Centre of the opening reveal, in the coordinates CircularRevealHelper receives.
   */
  private int locationX;
  private int locationY;

  private ItemTouchHelper touchHelper;

  private Snackbar snackbar;

  /**
   * coordinates must hold at least two entries, x then y. A null list opens the editor for a new
   * list.
   */
  public static Fragment newInstance(GroceryList list, int[] coordinates,
      boolean canNavigateToRecipe, boolean deleteWithDialog) {

    Fragment fragment = new GroceryListCreateOrEditFragment();

    Bundle args = new Bundle();
    args.putInt(KEY_LOCATION_X, coordinates[0]);
    args.putInt(KEY_LOCATION_Y, coordinates[1]);
    args.putParcelable(KEY_GROCERY_LIST, list);
    args.putBoolean(KEY_CAN_NAVIGATE_TO_RECIPE, canNavigateToRecipe);
    args.putBoolean(KEY_DELETE_WITH_DIALOG, deleteWithDialog);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    locationX = args.getInt(KEY_LOCATION_X);
    locationY = args.getInt(KEY_LOCATION_Y);
    canNavigateToRecipe = args.getBoolean(KEY_CAN_NAVIGATE_TO_RECIPE);
    deleteWithDialog = args.getBoolean(KEY_DELETE_WITH_DIALOG);

    // Saved state takes precedence over the arguments, so edits made before a recreation are kept
    // rather than the original list.
    if (savedInstanceState == null) {
      groceryList = args.getParcelable(KEY_GROCERY_LIST);
    } else {
      groceryList = savedInstanceState.getParcelable(KEY_GROCERY_LIST);
    }
    hasList = groceryList != null;
    listName = groceryList != null ? groceryList.getNote() : null;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // A parent fragment, when present, is preferred over the activity, and either one must
    // implement GroceryListSaveListener or the cast fails.
    Fragment fragment = getParentFragment();
    if (fragment == null) {
      listener = (GroceryListSaveListener) context;
    } else {
      listener = (GroceryListSaveListener) fragment;
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_grocery_list_create, container, false);

    ImageView close = (ImageView) rootView.findViewById(R.id.grocery_add_close);
    ImageView note = (ImageView) rootView.findViewById(R.id.grocery_add_note);
    ImageView save = (ImageView) rootView.findViewById(R.id.grocery_add_save);

    tintIcon(close);
    tintIcon(note);
    tintIcon(save);

    close.setOnClickListener(this);
    note.setOnClickListener(this);
    save.setOnClickListener(this);

    // The note button appears only when the caller allows navigating to a recipe and the list has
    // a note to open.
    boolean showNote = canNavigateToRecipe && !TextUtils.isEmpty(listName);
    note.setVisibility(showNote ? View.VISIBLE : View.GONE);

    setupRecycler();

    return rootView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The reveal plays only on first creation; on a restore the root is shown at once.
    if (savedInstanceState == null) {
      revealIn();
    } else {
      rootView.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // One snackbar is built per view and reused by onItemClick, whose undo action replaces the
    // previous one each time.
    snackbar = Snackbar.make(rootView.findViewById(R.id.bottom_bar), getString(R.string.item_deleted),
        Snackbar.LENGTH_LONG)
        .setActionTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
    ViewStyles.setSnackbarTextColor(snackbar, Color.WHITE);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same key as the argument, so onCreate reads back the adapter's current
    // edits instead of the original list.
    outState.putParcelable(KEY_GROCERY_LIST, adapter.buildGroceryList());
  }

  @Override public void onStop() {
    // The keyboard is hidden before the superclass call, while rootView is still attached.
    KeyboardUtils.hideKeyboard(getActivity(), rootView);
    super.onStop();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    snackbar = null;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    listener = null;
  }

  /**
   * Always reports true at once and starts the closing animation without saving; the reveal
   * centres on the screen's bottom-left corner.
   */
  @Override public boolean isSatisfied() {
    animateReveal(null, false);
    return true;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.grocery_add_close:
        animateReveal(v, false);
        break;
      case R.id.grocery_add_note:
        // The request code matches the case in onActivityResult.
        startActivityForResult(DetailActivity.createIntent(getActivity(), null, listName, false),
            998);
        break;
      case R.id.grocery_add_save:
        // When deleteWithDialog is set, the save button opens the delete confirmation instead of
        // closing the editor.
        if (deleteWithDialog) {
          deleteList();
        } else {
          animateReveal(v, true);
        }
        break;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // saveList runs for this request whatever the resultCode is and even when data is null.
      case 998:
        saveList();
        break;
    }
  }

  private void tintIcon(ImageView icon) {
    icon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey_dark),
        PorterDuff.Mode.SRC_ATOP);
  }

  /**
   * The note is copied from listName onto the freshly built list so the dialog receives it.
   */
  private void deleteList() {
    GroceryList list = adapter.buildGroceryList();
    list.setNote(listName);
    DeleteGroceryListDialogFragment.newInstance(list)
        .show(getActivity().f(), DeleteGroceryListDialogFragment.TAG);
  }

  /**
   * The circle grows from radius 0 to the screen height, which is large enough to cover the view
   * from the given point.
   */
  private void revealIn() {
    int screenHeight = DisplayUtils.getScreenSize(getActivity())[1];
    GroceryEmptyAnimationListener revealListener = new GroceryEmptyAnimationListener(this);
    CircularRevealHelper.show(rootView, locationX, locationY, 0, screenHeight, revealListener);
  }

  private void setupRecycler() {
    RecyclerView list = (RecyclerView) rootView.findViewById(R.id.grocery_list);
    list.setHasFixedSize(true);
    list.setLayoutManager(new LinearLayoutManager(getActivity()));
    list.getItemAnimator().a(300L);

    // An existing list with items produces: spacer, name, unchecked items, add row, a separator if
    // any item is checked, checked items, spacer. Items [A, B✓, C] therefore give spacer, name, A,
    // C, add, separator, B, spacer. With no items the layout is spacer, name, add. A new list gets
    // one blank item row between the empty name and the add row.
    List<ListRow> rows;
    if (hasList) {
      List<GroceryListItem> items = groceryList.getItems();
      rows = new ArrayList<>();
      rows.add(new SpanRow());
      rows.add(new ListNameRow(groceryList.getTitle()));
      boolean hasChecked = false;
      if (items != null && !items.isEmpty()) {
        for (GroceryListItem item : items) {
          if (!item.isChecked()) {
            rows.add(new GroceryListItemRow(item));
          } else {
            hasChecked = true;
          }
        }
        rows.add(new AddItemRow());
        if (hasChecked) {
          rows.add(new CheckedItemsSeparatorRow());
        }
        for (GroceryListItem item : items) {
          if (item.isChecked()) {
            rows.add(new CheckedItemRow(item));
          }
        }
        rows.add(new SpanRow());
      } else {
        rows.add(new AddItemRow());
      }
    } else {
      rows = new ArrayList<>();
      rows.add(new SpanRow());
      rows.add(new ListNameRow(""));
      rows.add(new GroceryListItemRow(new GroceryListItem()));
      rows.add(new AddItemRow());
      rows.add(new SpanRow());
    }

    // The adapter gets the list's name and title, or nulls for a new list, so buildGroceryList can
    // carry them over.
    String id = groceryList != null ? groceryList.getName() : null;
    String title = groceryList != null ? groceryList.getTitle() : null;
    adapter = new GroceryListAdapter(getActivity(), id, title, rows, this, this);
    list.setAdapter(adapter);

    // The ItemTouchHelper drives drag handling through ItemReorderCallback, which wraps the
    // adapter.
    ItemReorderCallback callback = new ItemReorderCallback(adapter);
    touchHelper = new ItemTouchHelper(callback);
    touchHelper.attachToRecyclerView(list);
  }

  /**
   * The built list is passed on only if no stored list is equal to it under GroceryList.equals. A
   * null result from the DAO counts as no stored lists, so the list is always passed.
   */
  private void saveList() {
    GroceryList list = adapter.buildGroceryList();
    List<GroceryList> lists = GroceryListDao.getAllGroceryLists(getActivity());
    if (lists != null) {
      boolean insert = true;
      for (GroceryList i : lists) {
        if (i.equals(list)) {
          insert = false;
          break;
        }
      }
      if (insert) {
        listener.onGroceryListSaved(list, true);
      }
    } else {
      listener.onGroceryListSaved(list, true);
    }
  }

  /**
   * A null view centres the circle at the bottom-left corner. Otherwise it centres on the view's
   * middle, moved up by the status bar height. A 48×48 button at screen (100, 300) with a 24 px
   * status bar gives (124, 300).
   */
  private void animateReveal(View view, boolean save) {
    KeyboardUtils.hideKeyboard(getActivity(), rootView);

    int cX;
    int cY;
    int screenHeight = DisplayUtils.getScreenSize(getActivity())[1];

    if (view == null) {
      cX = 0;
      cY = screenHeight;
    } else {
      int[] startingLocation = new int[2];
      view.getLocationOnScreen(startingLocation);
      cX = startingLocation[0] + view.getWidth() / 2;
      cY = startingLocation[1] + view.getHeight() / 2 - DisplayUtils.getStatusBarHeight(
          getActivity());
    }

    AnimatorListenerAdapter closeListener = createCloseListener(save);
    // Reverse of revealIn: the radius shrinks from the screen height to 0, and the listener then
    // acts on the save flag.
    CircularRevealHelper.hide(rootView, cX, cY, screenHeight, 0, closeListener);
  }

  private AnimatorListenerAdapter createCloseListener(boolean save) {
    return new GroceryListSaveAnimationListener(this, save);
  }

  @Override public void onViewHolderSelected(RecyclerView.ViewHolder viewHolder) {
    touchHelper.a(viewHolder);
  }

  /**
   * The snackbar's undo action is bound to the clicked item before the snackbar is shown.
   */
  @Override public void onItemClick(GroceryListItem item) {
    snackbar.setAction(getString(R.string.undo), new UndoDeletedItemListener(this, item));
    snackbar.show();
  }
}
