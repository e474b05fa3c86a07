/*
 * Resets the cached recipe data on each received broadcast: it deletes every stored recipe,
 * removes the KEY_LAST_DB_UPDATE preference, then starts UpdateRecipesService, in that order.
 */
package com.talvevo.recipes.old_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvevo.recipes.old_provider.recipedb.RecipeStore;
import com.talvevo.recipes.old_services.UpdateRecipesService;
import com.talvevo.recipes.old_utils.PrefsUtils;

public class LocaleChangeBroadcastReceiver extends BroadcastReceiver {

  @SuppressWarnings("deprecation")
  @Override public void onReceive(Context context, Intent intent) {
    RecipeStore.deleteAllRecipes(context);

    PrefsUtils.removeKey(context, "KEY_LAST_DB_UPDATE");
    context.startService(UpdateRecipesService.createIntent(context, false));
  }
}
