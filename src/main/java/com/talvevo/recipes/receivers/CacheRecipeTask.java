/*
 * Runnable that saves the push receiver's tip through TipDao on a separate thread.
 */
package com.talvevo.recipes.receivers;

import android.content.Context;

import com.talvevo.recipes.provider.dao.TipDao;

class CacheRecipeTask implements Runnable {

    final PushNotificationBroadcastReceiver receiver;
    final Context context;

    CacheRecipeTask(final PushNotificationBroadcastReceiver receiver, final Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        // Reads receiver.tip when run, not when built, so the tip saved is whatever that field
        // holds at that moment.
        TipDao.saveTip(context, receiver.tip);
    }
}
