/*
 * Exercises shared screen behaviour through ToolsActivity, built from its own newIntent and
 * brought to resumed by setup(). One test scans the analytics event log. Another replays pause and
 * resume to move the interstitial counter kept in RecipesPrefs. A third seeds an ads-free flag and
 * a purchase and checks both are rejected once the screen starts. The last picks a drawer item and
 * reads the started intent. Billing purchases and logged events are static, so tearDown clears
 * them after every test.
 */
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
import com.talvevo.recipes.feature.tool.ui.ToolsActivity;
import com.talvevo.recipes.old_activities.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every drawer screen does, through the tools screen as the app starts it: screen tracking,
 * the counted interstitial, the ads-free purchase check and a drawer item.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Without this, one test's purchases and logged events would carry into the next.
        BillingClient.clearPurchasesForTest();
        FirebaseAnalytics.LOGGED_EVENTS.clear();
    }

    private ActivityController<ToolsActivity> tools() {
        // Each call is one full launch ending in resume, which counts as one view of the screen.
        return Robolectric.buildActivity(ToolsActivity.class, ToolsActivity.newIntent(context)).setup();
    }

    @Test
    public void trackedScreenLogsItsNameOnResume() {
        tools();

        boolean logged = false;
        for (FirebaseAnalytics.LoggedEvent event : FirebaseAnalytics.LOGGED_EVENTS) {
            // Any matching event is enough; other events in the log are ignored.
            logged |= "view_screen".equals(event.name) && ToolsActivity.NAME.equals(event.params.getString("screen_name"));
        }
        assertTrue(logged);
    }

    @Test
    public void interstitialCounterCountsDownAndStartsAgainAtZero() {
        // The threshold is read from resources, so the test follows whatever value it is set to.
        int threshold = context.getResources().getInteger(R.integer.interstitial_tools_views);
        ActivityController<ToolsActivity> screen = tools();
        // setup() gave one resume and this loop gives threshold − 1 more, threshold views in all;
        // with a threshold of 4 that is one launch plus three pause-resume pairs, leaving the
        // counter at 0.
        for (int i = 1; i < threshold; i++) {
            screen.pause().resume();
        }
        // The -1 default tells a missing key apart from a stored zero.
        assertEquals(0, prefs().getInt("n_to_ad_tools", -1));
        assertNull(screen.get().getInterstitialAd());

        // One more view after reaching zero starts the count over at the threshold, 4 again in the
        // example above.
        screen.pause().resume();
        assertEquals(threshold, prefs().getInt("n_to_ad_tools", -1));
    }

    @Test
    public void purchaseWithoutVerifiedSignatureLeavesAdsOn() throws Exception {
        // The flag key is the encrypted form of the product key, the same key whose removal is
        // checked below.
        String adsFreeKey = new StringEncryptor(EncryptionFactory.createEncryption()).encrypt("key_product_0");
        prefs().edit().putBoolean(adsFreeKey, true).commit();
        // The purchase JSON names the ads-free product, but its signature is not one that
        // verifies.
        BillingClient.addPurchaseForTest(new Purchase(
                "{\"productId\":\"com.talvevo.recipes.0_remove_ads\",\"purchaseToken\":\"token\"}", "c2lnbmF0dXJl"));

        ToolsActivity screen = tools().get();
        // Idling runs the purchase query and its callbacks before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored flag is removed, not merely ignored, and billing reports neither availability
        // nor the purchase.
        assertFalse(prefs().contains(adsFreeKey));
        assertFalse(screen.basePresenter.getBillingUseCase().isAvailable());
        assertFalse(screen.billingManager.isPurchased(com.talvevo.recipes.common.enums.Product.ADS_FREE));
    }

    @Test
    public void drawerPrivacyPolicyOpensTheWebPageWithoutABrowser() {
        ToolsActivity screen = tools().get();

        screen.onNavigationItemSelected(screen.navigationView.getMenu().findItem(R.id.drawer_privacy_policy));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The address travels in the KEY_URL extra to the in-app web screen rather than in a
        // browser intent.
        assertEquals("http://www.app-site.example/en/info/privacy", next.getStringExtra("KEY_URL"));
    }

    private android.content.SharedPreferences prefs() {
        return context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
    }
}
