/*
 * Sets up process-wide services when the app starts: an image loading object with a size-limited
 * cache directory, the Parse SDK with an automatic user and a publicly readable default ACL, push
 * channel sync and the tracker. It then applies preference defaults and starts
 * UpdateRecipesService. On low memory it recycles the shared screenshot holder.
 */
package com.talvevo.recipes;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.a.b.ab;
import com.a.b.aj;
import com.a.b.ak;
import com.a.b.am;
import com.talvevo.recipes.device.ScreenshotHolder;
import com.talvevo.recipes.service.UpdateRecipesService;
import com.talvevo.recipes.analytics.TrackerHolder;
import com.talvevo.recipes.ui2.PushChannels;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseCrashReporting;
import com.parse.ParseUser;

import java.io.File;

public class RecipesApplication extends Application {

  private static final String TAG = RecipesApplication.class.getSimpleName();


  @Override
  public void onCreate() {
    super.onCreate();

    initPicasso();
    initParse();
    initTracker();

    // The false argument applies the XML defaults only if they have not been applied before,
    // leaving values the user changed untouched.
    PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

    startService(new Intent(getApplicationContext(), UpdateRecipesService.class));
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();

    ScreenshotHolder.getInstance().recycle();
  }

  private void initPicasso() {

    File cacheDir = new File(getApplicationContext().getCacheDir() + "/picasso_cache");
    // 100*1024*1024 is 104,857,600 bytes; the same figure is passed to ab below.
    aj cache = new aj(cacheDir, 100*1024*1024);

    ak picasso = new am(getApplicationContext())
            .a(cache)
            .a(new ab(100 * 1024 * 1024))
            .a();

    try {
      ak.a(picasso);
    } catch (Exception e) {
      Log.e(TAG, "onCreate() " + e);
    }
  }


  private void initParse() {
    // enable crash reporting
    ParseCrashReporting.enable(this);

    // Initialize the Parse SDK
    Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

    ParseUser.enableAutomaticUser();

    // all users can read
    ParseACL defaultACL = new ParseACL();
    defaultACL.setPublicReadAccess(true);
    // With true, objects saved later also get read and write access for the current user on top of
    // public read.
    ParseACL.setDefaultACL(defaultACL, true);


    PushChannels.syncChannel(this);
  }


  private void initTracker() {
    TrackerHolder.getInstance().initTracker(this);
  }
}
