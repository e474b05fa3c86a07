/*
 * On any broadcast it receives, re-syncs the push channel, deletes all stored tips and clears the
 * KEY_LAST_DB_UPDATE preference, then starts UpdateRecipesService. The service therefore starts
 * only after the tips and that timestamp are gone.
 */
package com.talvevo.recipes.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvevo.recipes.provider.dao.TipDao;
import com.talvevo.recipes.sdk.util.Prefs;
import com.talvevo.recipes.service.UpdateRecipesService;
import com.talvevo.recipes.ui2.PushChannels;

public class LocaleChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        PushChannels.syncChannel(context);
        TipDao.deleteAllTips(context);
        Prefs.remove(context, "KEY_LAST_DB_UPDATE");
        context.startService(new Intent(context, UpdateRecipesService.class));
    }
}
