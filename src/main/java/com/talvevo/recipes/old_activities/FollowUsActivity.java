/*
 * Shows a screen of five social links, each opened in its service's installed app when
 * AppInstallChecker finds it, or in a web view of the page otherwise. onCreate sets up the toolbar
 * with an up arrow and registers the activity as the click listener for each row. onClick switches
 * on the row id and builds a view intent. Enter and exit animations are paired between onCreate
 * and onPause.
 */
package com.talvevo.recipes.old_activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_utils.ViewUtils;
import com.talvevo.recipes.old_utils.apps.AppInstallChecker;

@TrackedScreen(name = "ActivityFollowUs")
public class FollowUsActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, FollowUsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide-in here is matched by the slide-out set in onPause.
        overridePendingTransition(R.anim.open_from_right, R.anim.close_scale);
        setContentView(R.layout.activity_follow_us);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary));
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.drawer_section_follow_us));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ViewGroup facebook = (ViewGroup) findViewById(R.id.ll_activity_follow_us_facebook);
        ViewGroup instagram = (ViewGroup) findViewById(R.id.ll_activity_follow_us_instagram);
        ViewGroup twitter = (ViewGroup) findViewById(R.id.ll_activity_follow_us_twitter);
        ViewGroup googlePlus = (ViewGroup) findViewById(R.id.ll_activity_follow_us_google_plus);
        ViewGroup pinterest = (ViewGroup) findViewById(R.id.ll_activity_follow_us_pinterest);

        facebook.setOnClickListener(this);
        instagram.setOnClickListener(this);
        twitter.setOnClickListener(this);
        googlePlus.setOnClickListener(this);
        pinterest.setOnClickListener(this);

        // Gives each row touch feedback, since the rows are plain ViewGroups acting as buttons.
        ViewUtils.setSelectableBackground(facebook);
        ViewUtils.setSelectableBackground(instagram);
        ViewUtils.setSelectableBackground(twitter);
        ViewUtils.setSelectableBackground(googlePlus);
        ViewUtils.setSelectableBackground(pinterest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.open_scale, R.anim.close_to_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case chooses how to open its link. Facebook and Twitter swap to an app-specific URI
        // scheme; Instagram keeps an http link but limits it to the app's package; Google+ and
        // Pinterest keep the web URL and only pin the package when the app is present.
        switch (v.getId()) {
            case R.id.ll_activity_follow_us_facebook: {
                String appUrl = "fb://page/100000000000000";
                String url = "https://www.facebook.com/pages/Example-Kitchen/100000000000000";

                String uri;
                if (AppInstallChecker.isInstalled(this, "com.facebook.katana")) {
                    uri = appUrl;
                } else {
                    uri = url;
                }

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                break;
            }
            case R.id.ll_activity_follow_us_instagram: {
                String appUrl = "http://instagram.com/_u/example_kitchen";
                String url = "https://instagram.com/example_kitchen";

                Intent intent;
                if (AppInstallChecker.isInstalled(this, "com.instagram.android")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                    // setPackage makes the intent resolve only inside the Instagram app instead of
                    // offering a browser.
                    intent.setPackage("com.instagram.android");
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                startActivity(intent);
                break;
            }
            case R.id.ll_activity_follow_us_twitter: {
                String appUrl = "twitter://user?screen_name=ExampleKitchen";
                String url = "https://twitter.com/#!/ExampleKitchen";

                Uri uri = AppInstallChecker.isInstalled(this, "com.twitter.android") ? Uri.parse(appUrl) : Uri.parse(url);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            }
            case R.id.ll_activity_follow_us_google_plus: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://plus.google.com/100000000000000000000"));

                if (AppInstallChecker.isInstalled(this, "com.google.android.apps.plus")) {
                    // When the app is absent the intent stays unrestricted, so any handler for
                    // https links, such as a browser, can open it.
                    intent.setPackage("com.google.android.apps.plus");
                }

                startActivity(intent);
                break;
            }
            case R.id.ll_activity_follow_us_pinterest: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://it.pinterest.com/examplekitchen"));

                if (AppInstallChecker.isInstalled(this, "com.pinterest")) {
                    intent.setPackage("com.pinterest");
                }

                startActivity(intent);
                break;
            }
        }
    }
}
