/*
 * Shows five social-network rows, with this activity as the click listener for all of them;
 * tapping a row starts whatever intent ShareHelper builds for that network. onCreate styles the
 * toolbar through loadInterstitial before it looks up the rows. The enter animation is set in
 * onCreate and the exit pair in onPause, so the screen slides down on arrival and up on leaving.
 */
package com.talvevo.recipes.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.ui2.ViewStyles;
import com.talvevo.recipes.share.ShareHelper;

@ScreenName("ActivityFollowUs")
public class FollowUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The intent carries no extras, so a caller only has to supply a context.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, FollowUsActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so the push-down pair replaces the default enter
        // transition for this launch.
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        setContentView(R.layout.activity_followus);
        loadInterstitial();

        // Each cast assumes the id in activity_followus is a ViewGroup; a missing id gives null,
        // and the matching setOnClickListener below would throw.
        final ViewGroup facebook = (ViewGroup) findViewById(R.id.item_facebook);
        final ViewGroup instagram = (ViewGroup) findViewById(R.id.item_instagram);
        final ViewGroup twitter = (ViewGroup) findViewById(R.id.item_twitter);
        final ViewGroup googlePlus = (ViewGroup) findViewById(R.id.item_google_plus);
        final ViewGroup pinterest = (ViewGroup) findViewById(R.id.item_pinterest);

        facebook.setOnClickListener(this);
        instagram.setOnClickListener(this);
        twitter.setOnClickListener(this);
        googlePlus.setOnClickListener(this);
        pinterest.setOnClickListener(this);

        // Each of the five rows that got a listener above also gets the ViewStyles default
        // selectable background.
        ViewStyles.setDefaultSelectableBackground(facebook);
        ViewStyles.setDefaultSelectableBackground(instagram);
        ViewStyles.setDefaultSelectableBackground(twitter);
        ViewStyles.setDefaultSelectableBackground(googlePlus);
        ViewStyles.setDefaultSelectableBackground(pinterest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is set on every pause, not only on finish, so it also runs when a row's intent
        // opens another screen over this one.
        overridePendingTransition(R.anim.pull_up_in, R.anim.pull_up_out);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's home item acts like the back button; any other item goes to the base
            // class, whose result is returned unchanged.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onClick(final View view) {
        // Dispatches on the tapped view's id, and a view with any other id is ignored. Each case
        // passes this activity to ShareHelper as the context for the intent it builds.
        switch (view.getId()) {
            case R.id.item_facebook:
                startActivity(ShareHelper.createFacebookIntent(this));
                break;
            case R.id.item_instagram:
                startActivity(ShareHelper.createInstagramIntent(this));
                break;
            case R.id.item_twitter:
                startActivity(ShareHelper.createTwitterIntent(this));
                break;
            case R.id.item_google_plus:
                startActivity(ShareHelper.createGooglePlusIntent(this));
                break;
            case R.id.item_pinterest:
                startActivity(ShareHelper.createPinterestIntent(this));
                break;
        }
    }

    /**
     * Paints the toolbar gray_medium and hands it to a(). If g() returns an ActionBar, it sets the
     * community_follow_us title and two boolean flags on it.
     */
    private void loadInterstitial() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_medium));
        a(toolbar);

        final ActionBar actionBar = g();
        // When g() yields no ActionBar, the toolbar keeps its color but gets no title.
        if (actionBar != null) {
            actionBar.a(getString(R.string.community_follow_us));
            actionBar.a(true);
            actionBar.b(true);
        }
    }

}
