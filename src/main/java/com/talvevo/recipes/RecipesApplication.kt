/*
 * Sets up the app process, but only outside the LeakCanary analyzer process. It installs leak
 * detection, MultiDex and Joda-Time, then runs Dagger injection. After that it builds the shared
 * request queue and URL client, starts Twitter and analytics, applies default settings and starts
 * the recipe update service. The injected dispatchers answer the activity and service injector
 * calls, and the companion hands out the instance once onCreate has set it.
 */
package com.talvevo.recipes

import android.app.Activity
import android.app.Service
import android.content.Context
import android.preference.PreferenceManager
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import com.talvevo.recipes.analytics.AnalyticsHolder
import com.talvevo.recipes.helpers.util.BitmapCache
import com.talvevo.recipes.helpers.util.RequestQueue
import com.talvevo.recipes.common.component.DaggerAppComponent
import com.talvevo.recipes.old_network.old_retrofit.UrlShortenerClient
import com.talvevo.recipes.old_services.UpdateRecipesService
import com.talvevo.recipes.old_utils.PrefsUtils
import com.squareup.leakcanary.LeakCanary
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid

class RecipesApplication : MultiDexApplication(), HasActivityInjector, HasServiceInjector {

    /**
     * Filled by the Dagger inject call in onCreate, and activityInjector returns it, so it must
     * not be read before that call completes.
     */
    @set:Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>
    @set:Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    lateinit var favoritesOperationsManager: RequestQueue
    lateinit var retrofitClient: UrlShortenerClient

    override fun onCreate() {
        super.onCreate()
        val context: Context = this
        // The LeakCanary heap analysis process must not initialize the app
        if (LeakCanary.isInAnalyzerProcess(context)) return

        LeakCanary.install(this)
        MultiDex.install(context)
        JodaTimeAndroid.init(context)
        DaggerAppComponent.builder().application(this).build().inject(this)

        // Assigned only after injection; calling getInstance earlier, or anywhere in the analyzer
        // process, throws because the lateinit is still unset.
        instance = this
        favoritesOperationsManager = RequestQueue()
        retrofitClient = UrlShortenerClient()
        val authConfig = TwitterAuthConfig(
            "YOUR_TWITTER_CONSUMER_KEY",
            "YOUR_TWITTER_CONSUMER_SECRET"
        )
        Twitter.initialize(TwitterConfig.Builder(context).twitterAuthConfig(authConfig).build())
        AnalyticsHolder.getInstance().init(context)
        // With readAgain false, the defaults from R.xml.settings are written only the first time,
        // so values the user has changed are kept.
        PreferenceManager.setDefaultValues(context, R.xml.settings, false)
        // The flag is read with a default of true before it is cleared below, so the first launch
        // passes true to the service and every later launch passes false.
        startService(
            UpdateRecipesService.createIntent(
                context,
                PrefsUtils.getBoolean(context, "IS_FIRST_TIME_FOR_FIREBASE", true)
            )
        )
        PrefsUtils.setBoolean(context, "IS_FIRST_TIME_FOR_FIREBASE", false)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        BitmapCache.getInstance().recycle()
    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingActivityInjector

    override fun serviceInjector(): AndroidInjector<Service> = dispatchingServiceInjector

    companion object {

        private lateinit var instance: RecipesApplication

        @JvmStatic
        fun getInstance(): RecipesApplication {
            return instance
        }
    }
}
