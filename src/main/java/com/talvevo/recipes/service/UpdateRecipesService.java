package com.talvevo.recipes.service;

import android.app.IntentService;
import android.content.Intent;

import com.talvevo.request.AllTipsRequest;
import com.talvevo.request.TipLoader;
import com.talvevo.request.TipRequest;
import com.talvevo.recipes.provider.dao.TipDao;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.sdk.util.Prefs;
import com.talvevo.recipes.ui2.TimeUtils;

import java.util.Date;
import java.util.List;

public class UpdateRecipesService extends IntentService {

  private static final String TAG = UpdateRecipesService.class.getSimpleName();

  private int tipOffset;
  private boolean hasMoreTips;

  public UpdateRecipesService() {
    super(TAG);
  }

  /**
   * @param name Used to name the worker thread, important only for debugging.
   */
  public UpdateRecipesService(String name) {
    super(name);
  }

  /**
   * Paging state is reset on every intent, because one service instance can handle several intents
   * in turn.
   */
  @Override protected void onHandleIntent(Intent intent) {
    tipOffset = 0;
    hasMoreTips = true;

    // -1 means no sync has ever finished; syncTips writes the timestamp only once paging ends.
    long lastUpdate = Prefs.getLong(this, "KEY_LAST_DB_UPDATE", -1L);

    //If this is the first time the service is running then sync all tips
    if (lastUpdate == -1) {
      syncTips();
    } else {
      // A sync runs only after more than 15 days; exactly 15 days does not trigger one.
      long numberOfDays = TimeUtils.daysSince(new Date(lastUpdate));

      //Update all the tips if the tips haven't been updated in more than 15 days
      if (numberOfDays > 15) {
        syncTips();
      }
    }
  }

  /**
   * Loads tips page by page from tipOffset and recurses until a page is empty or short. A null
   * request or null list returns with hasMoreTips still true, so no timestamp is saved and the
   * next intent retries.
   */
  private void syncTips() {
    if (hasMoreTips) {
      TipRequest request = TipLoader.getInstance().loadAllTips(tipOffset);

      if (request == null) {
        return;
      }

      List<Tip> tips = ((AllTipsRequest) request).getTips();

      if (tips == null) {
        return;
      }

      int tipsLoaded = tips.size();
      tipOffset += tipsLoaded;

      if (tipsLoaded == 0) {
        hasMoreTips = false;
      } else {
        //save the tip to the database.
        TipDao.saveTips(this, tips);
        // A full page of 250 means more may follow; e.g. pages of 250 then 40 stop after the
        // second call, with offset 290.
        hasMoreTips = tipsLoaded % 250 == 0;
      }

      //recursive load of all tips
      syncTips();
    }

    if (!hasMoreTips) {
      Prefs.saveLong(this, "KEY_LAST_DB_UPDATE", System.currentTimeMillis());
    }
  }
}
