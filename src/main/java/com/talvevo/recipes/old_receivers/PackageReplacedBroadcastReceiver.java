/*
 * Runs upkeep on each broadcast. Unless HAS_UPDATED_DATABASE_VERSION5 is set, it wipes the stored
 * recipes, clears KEY_LAST_DB_UPDATE, starts UpdateRecipesService and then sets the flag, so later
 * broadcasts skip that reset. It then migrates the profile color for a signed-in user; otherwise
 * it drops the local color and marks it as already in the cloud.
 */
package com.talvevo.recipes.old_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.colors.ProfileUpdater;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;
import com.talvevo.recipes.old_services.UpdateRecipesService;
import com.talvevo.recipes.old_utils.PrefsUtils;

public class PackageReplacedBroadcastReceiver extends BroadcastReceiver {

  @SuppressWarnings("deprecation")
  @Override public void onReceive(Context context, Intent intent) {
    if (!PrefsUtils.getBoolean(context, "HAS_UPDATED_DATABASE_VERSION5", false)) {
      RecipeStore.deleteAllRecipes(context);

      PrefsUtils.removeKey(context, "KEY_LAST_DB_UPDATE");
      context.startService(UpdateRecipesService.createIntent(context, false));

      // The flag is set last, so if an earlier step throws, the reset runs again on the next
      // broadcast.
      PrefsUtils.setBoolean(context, "HAS_UPDATED_DATABASE_VERSION5", true);
    }

    if (!SessionManager.isSignedIn()) {
      PrefsUtils.setBoolean(context, "IS_PROFILE_COLOR_ALREADY_IN_THE_CLOUD", true);
      PrefsUtils.removeKey(context, "PROFILE_COLOR");
    } else {
      ProfileUpdater.migrateProfileColor(context);
    }
  }
}
