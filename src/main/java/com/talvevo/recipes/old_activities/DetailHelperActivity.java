/*
 * Shows a recipe's grocery list in an overlay fragment on top of a cached bitmap background,
 * creating the list from the recipe's ingredients when none is passed in. onCreate reads the
 * intent and posts a task that builds or reuses the list and places
 * GroceryListCreateOrEditFragment in the overlay container. The fragment reports back through
 * onGroceryListClosed, which saves the list, or onDeleteConfirmed, which deletes it. Both
 * callbacks set a result intent carrying KEY_SHOW_MESSAGE and KEY_MESSAGE for the caller.
 * groceryListWasNull records whether the list was new and survives recreation through the saved
 * state.
 */
package com.talvevo.recipes.old_activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talvevo.recipes.R;
import com.talvevo.recipes.helpers.util.BitmapCache;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_data.old_model.Ingredient;
import com.talvevo.recipes.old_data.old_model.IngredientsGroup;
import com.talvevo.recipes.old_fragments.GroceryListCreateOrEditFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.DeleteGroceryListDialogFragment;
import com.talvevo.recipes.old_provider.recipedb.GroceryListRepository;
import com.talvevo.recipes.old_utils.RecipeTextParser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DetailHelperActivity extends BaseActivity
        implements GroceryListCreateOrEditFragment.OnGroceryListClosedListener, DeleteGroceryListDialogFragment.GroceryListDeleteListener {

    private static final String KEY_RECIPE = "KEY_RECIPE";
    private static final String KEY_REASON = "KEY_REASON";
    private static final String KEY_GROCERY_LIST = "KEY_GROCERY_LIST";
    /**
     * Public so the launching screen can read these extras from the result intent.
     */
    public static final String KEY_SHOW_MESSAGE = "KEY_SHOW_MESSAGE";
    public static final String KEY_MESSAGE = "KEY_MESSAGE";

    private static final String KEY_WAS_GROCERY_LIST_NULL = "KEY_WAS_GROCERY_LIST_NULL";

    Recipe recipe;
    GroceryList groceryList;
    View rootView;

    /**
     * True when the activity was opened without a list, so the closing message reports a newly
     * added list; it is saved in onSaveInstanceState.
     */
    private boolean groceryListWasNull;

    public static Intent createIntent(Context context, @ScreenMode int reason, Recipe recipe, GroceryList groceryList) {
        Intent intent = new Intent(context, DetailHelperActivity.class);
        // The mode is stored shifted down by one, so MODE_DEFAULT (1) is written as 0.
        intent.putExtra(KEY_REASON, reason - 1);
        intent.putExtra(KEY_RECIPE, recipe);
        intent.putExtra(KEY_GROCERY_LIST, groceryList);
        return intent;
    }

    @IntDef({ScreenMode.MODE_DEFAULT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenMode {
        int MODE_DEFAULT = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_helper);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        rootView = findViewById(R.id.ll_container);

        Bundle b = getIntent().getExtras();
        int reason = b.getInt(KEY_REASON);
        recipe = b.getParcelable(KEY_RECIPE);
        groceryList = b.getParcelable(KEY_GROCERY_LIST);

        // Without a recipe there is nothing to build a list from, so the screen leaves before any
        // view setup or posted work.
        if (recipe == null) {
            onBackPressed();
            return;
        }

        // Use the cached bitmap as background.
        Bitmap bitmap;
        if ((bitmap = BitmapCache.getInstance().bitmap) != null) {
            Context context = rootView.getContext();
            // Above API level 16 the newer setBackground is used; level 16 and below fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > 16) {
                rootView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            } else {
                rootView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
            }
        }

        int color = ContextCompat.getColor(this, R.color.grocery_teal_secondary_color);
        WindowStyleHelper.setStatusBarColor(this, color);

        Handler handler = new Handler();
        // The posted task runs only after onCreate returns, so the groceryListWasNull check
        // further down still sees the list exactly as it came from the intent.
        handler.postDelayed(() -> {
            if (groceryList == null) {
                groceryList = new GroceryList();
                groceryList.recipeId = recipe.id;
                groceryList.name = recipe.name.trim();
                List<GroceryListItem> items = new ArrayList<>();
                int position = 0;
                for (IngredientsGroup group : RecipeTextParser.parseIngredientGroups(recipe.ingredients)) {
                    for (Ingredient ingredient : group.getIngredients()) {
                        GroceryListItem item = new GroceryListItem();
                        // Quantity takes a running index across all groups, not a per-group one;
                        // groups of 3 and 2 ingredients give quantities 0 to 4.
                        item.quantity = position;
                        item.note = ingredient.name;
                        items.add(item);
                        position++;
                    }
                }
                groceryList.items = items;
            }

            int[] loc = new int[2];
            rootView.getLocationOnScreen(loc);
            // The screen position is replaced by (rootView width, 0); a 1080-pixel-wide root
            // yields {1080, 0}.
            loc[0] = rootView.getWidth();
            loc[1] = 0;

            Fragment dialogFragment = GroceryListCreateOrEditFragment.newInstance(groceryList, loc, false, true);
            // Adding the transaction to the back stack lets onGroceryListClosed remove the overlay
            // with popBackStack.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_overlay_container, dialogFragment, GroceryListCreateOrEditFragment.TAG)
                    .addToBackStack("")
                    .commit();
        }, 0);

        if (savedInstanceState == null) {
            // A fresh launch derives the flag from the intent; a recreated activity restores it,
            // because by then the posted task may already have filled in groceryList.
            groceryListWasNull = (groceryList == null);
        } else {
            groceryListWasNull = savedInstanceState.getBoolean(KEY_WAS_GROCERY_LIST_NULL);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_WAS_GROCERY_LIST_NULL, groceryListWasNull);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // We know the activity is finishing: we can recycle the bitmap
        if (isFinishing()) {
            BitmapCache.getInstance().recycle();
        }

        overridePendingTransition(R.anim.still, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        boolean dialogIntercepted = false;
        Fragment dialogFragment = getSupportFragmentManager().findFragmentById(R.id.fl_overlay_container);
        // The back press is consumed while the overlay fragment is a FlagProvider reporting itself
        // enabled; in every other case the default back handling runs.
        if (dialogFragment != null && dialogFragment instanceof FlagProvider && ((FlagProvider) dialogFragment).isEnabled()) {
            dialogIntercepted = true;
        }
        if (!dialogIntercepted) {
            super.onBackPressed();
        }
    }

    private void setResultMessage(boolean showMessage, String message) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(KEY_SHOW_MESSAGE, showMessage);
        returnIntent.putExtra(KEY_MESSAGE, message);
        setResult(RESULT_OK, returnIntent);
    }

    // --------------- Grocery list callback methods
    @Override
    public final void onGroceryListClosed(GroceryList groceryList, boolean shouldDelete) {
        // The list is saved whether or not shouldDelete is set, and the overlay is popped before
        // going back.
        GroceryListRepository.saveGroceryList(this, groceryList);
        getSupportFragmentManager().popBackStack();

        // A message is sent only for a list created here; an existing list gives an empty message
        // with showMessage false.
        String message = groceryListWasNull ? getString(R.string.grocery_list_added) : "";
        setResultMessage(groceryListWasNull, message);
        onBackPressed();
    }

    @Override
    public final void onDeleteConfirmed(GroceryList groceryList) {
        GroceryListRepository.deleteGroceryList(this, groceryList);

        // A delete always reports a message and finishes directly, skipping the back-press
        // interception.
        setResultMessage(true, getString(R.string.grocery_list_deleted));
        finish();
    }
}
