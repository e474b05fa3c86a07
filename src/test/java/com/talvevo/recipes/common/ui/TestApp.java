package com.talvevo.recipes.common.ui;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvevo.recipes.common.annotations.AnalyticsClient;
import com.talvevo.recipes.common.annotations.ScreenTracker;
import com.talvevo.recipes.common.component.EncryptionFactory;
import com.talvevo.recipes.common.enums.AdsFreeStore;
import com.talvevo.recipes.common.enums.BillingClientWrapper;
import com.talvevo.recipes.common.enums.BillingLogger;
import com.talvevo.recipes.common.enums.BillingUpdateListener;
import com.talvevo.recipes.common.enums.BillingUseCase;
import com.talvevo.recipes.common.enums.PurchaseManager;
import com.talvevo.recipes.common.enums.Security;
import com.talvevo.recipes.common.enums.StringEncryptor;
import com.talvevo.recipes.common.PrivacyPolicyNavigator;
import com.talvevo.recipes.common.presenter.InterstitialPresenter;
import com.talvevo.recipes.common.presenter.WebPagePresenter;
import com.talvevo.recipes.common.usecase.CustomTabsLauncher;
import com.talvevo.recipes.common.usecase.PlayServicesChecker;
import com.talvevo.recipes.common.usecase.ReservedUtil;
import com.talvevo.recipes.data.local.mapping.InterstitialAds;
import com.talvevo.recipes.data.local.mapping.SettingsStore;
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity;

import java.util.Collections;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasActivityInjector;

/**
 * Injects the base screens' fields with the objects DaggerAppComponent gives them.
 */
public class TestApp extends Application implements HasActivityInjector {

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return new AndroidInjector<Activity>() {
            @Override
            public void inject(Activity activity) {
                BaseDaggerActivity screen = (BaseDaggerActivity) activity;
                SettingsStore store = new SettingsStore(getSharedPreferences("RecipesPrefs", MODE_PRIVATE));
                PlayServicesChecker playServices = new PlayServicesChecker(TestApp.this, GoogleApiAvailability.getInstance());
                BillingUseCase billing = new BillingUseCase(
                        new AdsFreeStore(new StringEncryptor(EncryptionFactory.createEncryption()), store), playServices);
                screen.fragmentInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap());
                screen.basePresenter = new InterstitialPresenter(screen,
                        new ScreenTracker(new AnalyticsClient(FirebaseAnalytics.getInstance(TestApp.this))),
                        new InterstitialAds(TestApp.this, store), billing, new ReservedUtil());
                if (screen instanceof BaseDrawerDaggerActivity) {
                    BaseDrawerDaggerActivity drawerScreen = (BaseDrawerDaggerActivity) screen;
                    drawerScreen.navigator = new WebPagePresenter(drawerScreen, new PrivacyPolicyNavigator(), new CustomTabsLauncher(drawerScreen));
                    drawerScreen.billingManager = new PurchaseManager(
                            new BillingClientWrapper(TestApp.this, new BillingUpdateListener()),
                            new Security(BillingLogger.INSTANCE), billing, BillingLogger.INSTANCE, playServices);
                }
            }
        };
    }
}
