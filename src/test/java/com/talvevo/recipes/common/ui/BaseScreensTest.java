package com.talvevo.recipes.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvevo.recipes.common.component.EncryptionFactory;
import com.talvevo.recipes.common.enums.StringEncryptor;
import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.RecipeSource;
import com.talvevo.recipes.old_activities.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseScreensTest {

    @After
    public void tearDown() {
        BillingClient.clearPurchasesForTest();
        FirebaseAnalytics.LOGGED_EVENTS.clear();
    }

    @Test
    public void trackedScreenLogsItsNameOnResume() {
        Robolectric.buildActivity(DrawerScreen.class).setup();

        FirebaseAnalytics.LoggedEvent event = FirebaseAnalytics.LOGGED_EVENTS.get(0);
        assertEquals("view_screen", event.name);
        assertEquals("ActivityDrawerTest", event.params.getString("screen_name"));
    }

    @Test
    public void interstitialCounterCountsDownAndTriesToShowAtZero() {
        DrawerScreen screen = Robolectric.buildActivity(DrawerScreen.class).setup().get();
        Context context = RuntimeEnvironment.getApplication();
        int threshold = 15; // R.integer.interstitial_search_views

        for (int i = 0; i < threshold; i++) {
            screen.showInterstitial(RecipeSource.SEARCH);
        }
        assertEquals(0, prefs(context).getInt("n_to_ad_search", -1));
        assertNull(screen.getInterstitialAd());

        screen.showInterstitial(RecipeSource.SEARCH);
        assertNotNull(screen.getInterstitialAd());
        assertEquals(threshold, prefs(context).getInt("n_to_ad_search", -1));
    }

    @Test
    public void purchaseWithoutVerifiedSignatureLeavesAdsOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String adsFreeKey = new StringEncryptor(EncryptionFactory.createEncryption()).encrypt("key_product_0");
        prefs(context).edit().putBoolean(adsFreeKey, true).commit();
        BillingClient.addPurchaseForTest(new Purchase(
                "{\"productId\":\"com.talvevo.recipes.0_remove_ads\",\"purchaseToken\":\"token\"}", "c2lnbmF0dXJl"));

        DrawerScreen screen = Robolectric.buildActivity(DrawerScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs(context).contains(adsFreeKey));
        assertFalse(screen.basePresenter.getBillingUseCase().isAvailable());
        assertFalse(screen.billingManager.isPurchased(com.talvevo.recipes.common.enums.Product.ADS_FREE));
    }

    @Test
    public void drawerPrivacyPolicyOpensTheWebPageWithoutABrowser() {
        DrawerScreen screen = Robolectric.buildActivity(DrawerScreen.class).setup().get();

        screen.onNavigationItemSelected(screen.navigationView.getMenu().findItem(R.id.drawer_privacy_policy));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.app-site.example/en/info/privacy", next.getStringExtra("KEY_URL"));
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
    }
}
