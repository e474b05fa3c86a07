/*
 * Runs the home screen inside the drawer base. onCreate builds a progress view for the search
 * item, opens nav item 0 or the item saved in the Bundle, and builds a GoogleApiClient for app
 * indexing. onStart connects that client and starts an indexing session; onStop ends the session
 * and disconnects. Through its interfaces it supplies a scroll listener and reacts to loading,
 * tip, category and send events, sliding the toolbar by toolbarOffset. On Lollipop and up,
 * onSlotChanged reveals content_container and sets transitionPending; a back press while that flag
 * is set drops unlockDrawerTask and opens SendRecipeActivity at once.
 */
package com.talvevo.recipes.activities;

import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.talvevo.recipes.fragments.ListStateProvider;
import com.talvevo.recipes.fragments.SendRecipeView;
import com.talvevo.recipes.fragments.TipImageCallbacks;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.talvevo.recipes.ui2.Links;
import com.talvevo.recipes.ui.rate.RatePrompt;
import com.talvevo.recipes.ui.helpers.CircularRevealHelper;
import com.talvevo.recipes.ui.helpers.StatusBarHelper;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nineoldandroids.view.ViewPropertyAnimator;

@ScreenName("ActivityMain")
public class MainActivity extends BaseDrawerActivity implements ListStateProvider,
        TipImageCallbacks, SendRecipeView {

    /**
     * Both URIs go into every indexing Action, so the start and end calls describe the same page.
     */
    private static final Uri
            appUri = Uri.parse("android-app://com.talvevo.recipes/recipes/recipes.example/home"),
            webUri = Links.homeUri;

    private MenuItem
            searchItem;
    private View
            progressView;
    int
            savedNavMode;
    private GoogleApiClient
            client;
    /**
     * onBackPressed removes this task from handler while transitionPending is set.
     */
    Runnable
            unlockDrawerTask = new MainDeferredRefresh(this);
    boolean
            transitionPending;
    int
            toolbarOffset;
    private PositionCallbacks
            scrollListener;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupFooterActions();

        // Inflated with no parent, which the lint suppression on onCreate allows, because it is
        // only used as the search item's action view.
        progressView = inflater.inflate(R.layout.view_progress, null);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        showInterstitial();

        // A fresh start may show the rate prompt and opens item 0. A restore reopens the saved
        // item, which getInt reads as 0 if the key is absent, and skips the prompt.
        if (savedInstanceState == null) {
            RatePrompt.maybeShowRatePrompt(this, isPlainLaunch);
            selectNavItem(0);
        } else {
            final int currentPage;
            currentPage = savedInstanceState.getInt("SAVED_INSTANCE_CURRENT_NAV_ITEM");
            selectNavItem(currentPage);
        }

        client = new GoogleApiClient.Builder(this)
                .addApi(AppIndex.APP_INDEX_API)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        client.connect();
        setAppIndexing(true);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Finds the search item by matching its title to the action_search string, not by id; if
        // nothing matches, searchItem keeps its earlier value. setLoading(false) then hides it.
        final int length = menu.size();
        for (int i = 0; i < length; i += 1) {
            final MenuItem item = menu.getItem(i);
            final CharSequence title = item.getTitle();
            if (title != null && TextUtils.equals(title, getString(R.string.action_search))) {
                searchItem = item;
                break;
            }
        }

        setLoading(false);

        final ActionBar actionBar = g();
        if (actionBar != null) {
            savedNavMode = actionBar.b();
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        setLoading(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The search item also falls through to super, and super's result is returned in every
        // case.
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets the toolbar offset to 0 and sets content_container to GONE, so
        // content revealed by onSlotChanged is hidden again on return.
        highlightNavItem(0);
        final View contentView = findViewById(R.id.content_container);
        contentView.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The indexing session is ended and the client disconnected only if the client is
        // connected at this point.
        if (client.isConnected()) {
            setAppIndexing(false);
            client.disconnect();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is tried in order: the START-side drawer, a non-zero current nav item, a pending
        // transition, and only then the default. The first branch that applies stops the rest. The
        // nav-item branch resets the toolbar offset and posts MainCloseDrawerTask to run after 150
        // ms.
        if (drawerLayout.f(Gravity.START)) {
            drawerLayout.e(Gravity.START);
        } else if (currentNavItem != 0) {
            highlightNavItem(0);
            handler.postDelayed(new MainCloseDrawerTask(this), 150);
        } else if (transitionPending) {
            transitionPending = false;
            handler.removeCallbacks(unlockDrawerTask);
            shareLauncherIcon();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only resets the toolbar offset to 0.
     */
    @Override
    void loadInterstitial() {
        highlightNavItem(0);
    }

    /**
     * Builds the same view Action on each call, so end always matches the earlier start.
     */
    private void setAppIndexing(final boolean startSession) {
        final Action action;
        action = Action.newAction(Action.TYPE_VIEW,
                getString(R.string.title_main),
                webUri,
                appUri);
        if (startSession) {
            AppIndex.AppIndexApi.start(client, action);
        } else {
            AppIndex.AppIndexApi.end(client, action);
        }
    }

    private void setupFooterActions() {
        scrollListener = new MainScrollListener(this);
    }

    /**
     * Animates the toolbar's Y translation to offset over 150 ms and records offset right away;
     * for example, −56 slides the toolbar 56 px up.
     */
    private void highlightNavItem(final int offset) {
        toolbarOffset = offset;
        final Toolbar targetView;
        targetView = toolbar;
        final ViewPropertyAnimator animator;
        animator = ViewPropertyAnimator.animate(targetView);
        animator
                .setDuration(150)
                .translationY(offset);
    }

    /**
     * Opens SendRecipeActivity with a fade in place of the default transition.
     */
    final void shareLauncherIcon() {
        final Intent intent;
        intent = SendRecipeActivity.getStartIntent(this);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private AnimatorListenerAdapter createDrawerListener() {
        return new MainActivityAnimationListener(this);
    }

    @Override
    public PositionCallbacks trackScreenView() {
        return scrollListener;
    }

    @Override
    public void finishSending() {
        highlightNavItem(0);
    }

    @Override
    public void showTip(final ImageView hero, final Tip tip) {
        openDetailWithTransition(hero, tip);
    }

    @Override
    public void setLoading(final boolean isLoading) {
        // check that we have a menu item to hide or show
        if (searchItem != null) {
            // While loading, the item is shown with progressView as its action view; otherwise it
            // is hidden and the action view is cleared.
            if (isLoading) {
                searchItem.setVisible(true);
                searchItem.setActionView(progressView);
            } else {
                searchItem.setVisible(false);
                searchItem.setActionView(null);
            }
        }
    }

    @Override
    public void setRecipeSelected(final boolean isSelected, final RecipeCategory category) {
        StatusBarHelper.applyCategoryTheme(this, toolbar, drawerLayout, isSelected, category);
    }

    /**
     * Before Lollipop this goes straight to SendRecipeActivity. Otherwise it reveals
     * content_container from (itemX, itemY), passing 0, screenSize[1] and a
     * MainActivityAnimationListener. It then colors the status-bar background, locks the drawer
     * closed and sets transitionPending so a back press can skip the animation.
     */
    @Override
    public void onSlotChanged(final int itemX, final int itemY) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            shareLauncherIcon();
        } else {
            final View contentView = findViewById(R.id.content_container);

            final int[] screenSize;
            screenSize = DisplayUtils.getScreenSize(this);

            CircularRevealHelper
                    .show(contentView, itemX, itemY, 0, screenSize[1], createDrawerListener());
            drawerLayout.setStatusBarBackgroundColor(
                    ContextCompat.getColor(this, R.color.colorPrimary));
            drawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            transitionPending = true;
        }
    }

    @Override
    public void showRecipe(final RecipeCategory category) {
        startActivity(CategoryActivity.createIntent(this, category));
    }

}
