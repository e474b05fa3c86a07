package com.talvevo.recipes.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.PrivacyPolicyNavigator;
import com.talvevo.recipes.old_activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Privacy policy without Custom Tabs: the page opens in WebViewActivity under its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyPolicyTest {

    private static final String PAGE = "http://www.app-site.example/en/info/privacy";

    @Test
    public void fallbackOpensThePageInWebViewActivity() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new PrivacyPolicyNavigator().onFallback(activity, Uri.parse(PAGE));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.getString(R.string.drawer_section_privacy_policy), web.getSupportActionBar().getTitle());
        // Robolectric's WebView records the address; nothing is fetched
        assertEquals(PAGE, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
