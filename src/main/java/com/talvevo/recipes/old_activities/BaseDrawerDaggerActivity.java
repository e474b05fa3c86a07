/*
 * Gives the drawer screens their shared navigation. Subclasses set the toolbar, drawerLayout and
 * navigationView fields, then call setupDrawer to attach the toggle, the menu and a header chosen
 * by sign-in state. Picking a drawer item closes the drawer and then either opens the privacy
 * policy through navigator or starts the screen that drawerIntent maps it to; picking the current
 * item again starts nothing. billingManager is connected in onCreate and released in onDestroy, so
 * it must already be set when super.onCreate returns.
 */
package com.talvevo.recipes.old_activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.NavigationHeaderFactory;
import com.talvevo.recipes.common.LifecycleCallbacks;
import com.talvevo.recipes.common.enums.PurchaseManager;
import com.talvevo.recipes.common.presenter.WebPagePresenter;
import com.talvevo.recipes.common.ui.BaseDaggerActivity;
import com.talvevo.recipes.common.usecase.CustomTabsLauncher;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.activities.SettingsActivity;
import com.talvevo.recipes.feature.tool.ui.ToolsActivity;
import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;
import com.talvevo.recipes.feature.home.ui.MainActivity;

/**
 * Base of the screens with the navigation drawer (home, cookbook, tools). The drawer lists the
 * app's sections with a header for the logged-in or logged-out user; the purchase manager is
 * connected while the screen lives, so the ads-free flag follows the verified purchases.
 */
public abstract class BaseDrawerDaggerActivity extends BaseDaggerActivity
        implements LifecycleCallbacks.LifecycleListener, NavigationView.OnNavigationItemSelectedListener {

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public View headerView;
    /**
     * Id of the drawer item for the screen being shown. It is set through setNavSelection and
     * compared in onNavigationItemSelected, so choosing it again does not relaunch the screen.
     */
    public int currentNavItem;

    public PurchaseManager billingManager;
    public WebPagePresenter navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingManager.connect(new PurchaseManager.PurchaseListener() {
            @Override
            public void onReady() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, pairing with the connect in onCreate.
        billingManager.destroy();
        super.onDestroy();
    }

    /**
     * setupDrawer uses the toolbar field, so the caller still has to assign it.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void setupDrawer() {
        drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.color_primary_dark));
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // setupDrawer can be called again. The menu is inflated only while it is empty, so items
        // are not added twice, and the old header is removed before the new one is added, so
        // headers do not stack.
        if (navigationView.getMenu().size() == 0) {
            navigationView.inflateMenu(R.menu.menu_drawer);
        }
        if (headerView != null) {
            navigationView.removeHeaderView(headerView);
        }
        // The header reflects sign-in state at the moment of this call; calling setupDrawer again
        // is what refreshes it.
        headerView = NavigationHeaderFactory.createHeader(this, SessionManager.isSignedIn());
        navigationView.addHeaderView(headerView);
        navigationView.setNavigationItemSelectedListener(this);
    }

    public void setNavSelection(int itemId) {
        currentNavItem = itemId;
        NavigationHeaderFactory.checkMenuItem(navigationView, itemId);
    }

    public boolean closeDrawerIfOpen() {
        // The null check lets back presses be handled before the drawer is set up.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    public void lockDrawer() {
        // LOCKED_CLOSED keeps the drawer shut and stops the edge swipe from opening it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void clearToolbarBackground() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    public void onBackPressed() {
        if (!closeDrawerIfOpen()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        closeDrawerIfOpen();
        int id = item.getItemId();
        // Returning true keeps the current item shown as selected. The later false returns leave
        // the selection on this screen's item while another screen or the page opens.
        if (id == currentNavItem) {
            return true;
        }
        // The privacy policy opens as a web page rather than an activity, so it has no entry in
        // drawerIntent.
        if (id == R.id.drawer_privacy_policy) {
            navigator.openUrl(CustomTabsLauncher.LegalPage.PRIVACY_POLICY);
            return false;
        }
        Intent intent = drawerIntent(id);
        if (intent != null) {
            startActivity(intent);
        }
        return false;
    }

    /**
     * The screen each drawer item opens.
     */
    private Intent drawerIntent(int id) {
        if (id == R.id.drawer_home) {
            // CLEAR_TOP with SINGLE_TOP returns to an existing home screen in the task and
            // finishes the screens above it, instead of stacking a new one.
            return MainActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (id == R.id.drawer_cookbook) {
            return CookbookActivity.createIntent(this, false);
        }
        if (id == R.id.drawer_tools) {
            return ToolsActivity.newIntent(this);
        }
        if (id == R.id.drawer_profile) {
            // Signed-out users get the login flow instead of the profile.
            return SessionManager.isSignedIn()
                    ? ProfileActivity.newIntent(this)
                    : AuthActivity.newIntent(this, AuthActivity.AuthFlow.LOGIN, false);
        }
        if (id == R.id.drawer_suggest) {
            return SendRecipeActivity.newIntent(this, false);
        }
        if (id == R.id.drawer_follow_us) {
            return FollowUsActivity.createIntent(this);
        }
        if (id == R.id.drawer_settings) {
            return SettingsActivity.getStartIntent(this);
        }
        // Unknown ids start nothing.
        return null;
    }

    /**
     * Called when no app can show the privacy policy.
     */
    @Override
    public void onEvent() {
        showMessageRes(R.string.error_unable_to_open_url);
    }
}
