/*
 * Covers both branches of CustomTabsLauncher.openLegalPage for the privacy policy. In the first
 * test, the package manager shadow gets a browser activity that handles web view intents and a
 * service answering the Custom Tabs action. The launcher must then start a view intent aimed at
 * that browser's package, carrying the session extra. In the second test no such service exists,
 * so the launcher must start WebViewActivity. That activity is then built from the very same
 * intent and must load the policy address and show the privacy-policy title.
 */
package com.talvevo.recipes.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.PrivacyPolicyNavigator;
import com.talvevo.recipes.common.usecase.CustomTabsLauncher;
import com.talvevo.recipes.old_activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Privacy policy: a Custom Tab when a browser offers it, else the in-app WebViewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    /**
     * The browser's activity and its Custom Tabs service share this package, so both belong to one
     * app, and the started intent's package can be compared with it.
     */
    private static final String BROWSER = "org.example.browser";

    @Test
    public void privacyPolicyOpensInACustomTab() {
        // a browser that handles web pages and offers the Custom Tabs service
        ComponentName browserActivity = new ComponentName(BROWSER, BROWSER + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browserActivity);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        // The filter takes view intents on http with the browsable and default categories, the
        // shape of a browser's web entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browserActivity, view);
        ComponentName service = new ComponentName(BROWSER, BROWSER + ".Tabs");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        // Registering the service under the Custom Tabs service action lets a query for Custom
        // Tabs support find this browser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("android.support.customtabs.action.CustomTabsService"));

        // A bare AppCompatActivity is the host that the launcher starts from.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new CustomTabsLauncher(activity).openLegalPage(CustomTabsLauncher.LegalPage.PRIVACY_POLICY, new PrivacyPolicyNavigator());

        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(BROWSER, tab.getPackage());
        assertEquals(CustomTabsLauncher.LegalPage.PRIVACY_POLICY.getUrl(), tab.getDataString());
        // The support library's Custom Tabs intents always carry the session extra, even without a
        // session, so its presence shows that a tab was requested rather than a plain view.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    /**
     * Robolectric's WebView records the address; nothing is fetched.
     */
    @Test
    public void withoutCustomTabsThePageOpensInWebViewActivity() {
        // no browser offers Custom Tabs here
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With no service registered in this test, the same call takes the other branch.
        new CustomTabsLauncher(activity).openLegalPage(CustomTabsLauncher.LegalPage.PRIVACY_POLICY, new PrivacyPolicyNavigator());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        // Building WebViewActivity from the launcher's own intent shows that the intent alone
        // carries the address and the title.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Idles so the page load and title setup posted during creation have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.getString(R.string.drawer_section_privacy_policy), web.getSupportActionBar().getTitle());
        assertEquals(CustomTabsLauncher.LegalPage.PRIVACY_POLICY.getUrl(),
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
