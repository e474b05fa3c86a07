/*
 * Base for screens with a navigation drawer. onCreate loads the item titles, and setupDrawer
 * builds one drawer row per title plus the footer cards. setupDrawer needs the content view
 * already set, and toolbar assigned beforehand if the menu icon is wanted. selectNavItem and
 * navigateTo change the content for a position. currentNavItem holds the selected position and
 * goes into the saved state; its index drives the row views, the window title and
 * NavigationFactory. selectNavItem treats position 3 apart, posting a delayed runnable instead of
 * swapping content.
 */
package com.talvevo.recipes.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.b.ak;
import com.talvevo.recipes.R;
import com.talvevo.recipes.ui.helpers.NavigationFactory;
import com.talvevo.recipes.sdk.util.Prefs;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.talvevo.recipes.ui2.Fonts;
import com.talvevo.recipes.ui2.ViewStyles;
import com.talvevo.recipes.share.ShareHelper;

import java.io.File;

public abstract class BaseDrawerActivity extends BaseActivity {
    /**
     * Index into titles of the selected row; createNavItemView compares against it when rows are
     * built.
     */
    protected int currentNavItem;

    /**
     * True when the launching intent carries no categories.
     */
    protected boolean isPlainLaunch;

    private String[] titles;
    /**
     * Null until setupNavItems finds the items container; highlightNavItem does nothing while it
     * is null.
     */
    private View[] navItemViews = null;

    protected DrawerLayout drawerLayout;
    protected Toolbar toolbar;

    protected Handler handler;
    protected LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPlainLaunch = getIntent() != null && getIntent().getCategories() == null;

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        handler = new Handler();
        // One drawer row is built for each entry, and every position passed to selectNavItem or
        // navigateTo must index this array.
        titles = getResources().getStringArray(R.array.tag_names);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SAVED_INSTANCE_CURRENT_NAV_ITEM", currentNavItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // drawerLayout is used here without a null check, so setupDrawer must have found the
        // drawer before the first resume.
        drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.primary_dark));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    @SuppressWarnings("ConstantConditions")
    protected void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // Without a drawer in the layout nothing else is set up, including the nav rows and the
        // welcome flag.
        if (drawerLayout == null) { return; }

        drawerLayout.setStatusBarBackground(R.color.primary_dark);

        // toolbar must be assigned before this call for the menu icon and its click listener to be
        // attached.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
            toolbar.setNavigationOnClickListener(new DrawerMenuClickListener(this));
        }

        drawerLayout.a(R.drawable.drawer_shadow, Gravity.START);

        setupNavItems();

        // the first time, mark the welcome as done and open the drawer unless it is a plain launch
        boolean done = Prefs.getBoolean2(this, "welcome_done", false);
        if (!done) {
            Prefs.saveBoolean(this, "welcome_done", true);

            if (!isPlainLaunch) {
                drawerLayout.d(Gravity.START);
            }
        }
    }

    protected void selectNavItem(int position) {
        // Position 3 leaves currentNavItem, the title and the content as they are; it posts
        // OpenSettingsRunnable after 250 ms instead.
        if (position == 3) {
            handler.postDelayed(new OpenSettingsRunnable(this), 250);
            drawerLayout.e(Gravity.START);

            return;
        }

        // A position outside 0 to titles.length - 1 throws at the titles lookup below.
        currentNavItem = position;
        setTitle(titles[position]);

        highlightNavItem(position);

        Fragment fragment = NavigationFactory.getNavigationFragment(position);
        f().a().a(R.id.content_frame, fragment).a();
        // Fades the new content in from transparent over 250 ms.
        animateContentChange(true, position);
    }

    private void setupNavItems() {
        // Header padding is set even when the items container is absent.
        finishSending();

        TextView nameView = (TextView) findViewById(R.id.appName);
        ViewGroup group = (ViewGroup) findViewById(R.id.navItemsContainer);
        if (group != null) {
            nameView.setTypeface(Fonts.getTypeface(this));

            navItemViews = new View[titles.length];
            // Clearing first lets the rows be rebuilt without duplicates if this runs again.
            group.removeAllViews();

            int n = titles.length;
            for (int i = 0; i < n; i++) {
                navItemViews[i] = createNavItemView(i, group);
                group.addView(navItemViews[i]);
            }

            // Footer cards are wired only when the items container exists.
            setupFooterActions();
        }
    }

    private void finishSending() {
        ViewGroup logo = (ViewGroup) findViewById(R.id.drawerShadedHeader);
        int padding = getResources().getDimensionPixelSize(R.dimen.keyline_1);
        int verticalPadding = DisplayUtils.getStatusBarHeight(this);

        // With a keyline_1 of 16 px and a 24 px status bar, the sides get 32 px and the bottom 16
        // px. The top gets 40 px on API 21 and later, and 16 px before it.
        logo.setPadding(2 * padding, (Build.VERSION.SDK_INT >= 21) ? padding + verticalPadding : padding, 2 * padding, padding);
    }

    /**
     * Highlights the selected item in the navigation tabs never setting the current nav item!.
     *
     * @param index index of the selected item
     */
    private void highlightNavItem(int index) {
        if (navItemViews == null) { return; }

        for (int i = 0; i < navItemViews.length; i++) {
            // Skips any view slot beyond the number of titles.
            if (i < titles.length) {
                styleNavItem(navItemViews[i], index == i);
            }
        }
    }

    private View createNavItemView(int index, ViewGroup parent) {
        // Only the row matching currentNavItem at build time starts highlighted; later changes go
        // through highlightNavItem.
        boolean isSelected = index == currentNavItem;
        View root = inflater.inflate(R.layout.item_navigation, parent, false);
        TextView txtTitle = (TextView) root.findViewById(R.id.txtTitle);
        ImageView imgIcon = (ImageView) root.findViewById(R.id.imgIcon);

        txtTitle.setText(titles[index]);
        imgIcon.setImageDrawable(NavigationFactory.getNavigationIcon(this, index));

        styleNavItem(root, isSelected);

        // The click listener carries the row index rather than the title.
        root.setOnClickListener(new DrawerItemClickListener(this, index));

        return root;
    }

    private void styleNavItem(View root, boolean isSelected) {
        TextView txtTitle = (TextView) root.findViewById(R.id.txtTitle);
        if (isSelected) {
            // Selected rows use a separate drawable before API 21; unselected rows get the default
            // selectable background.
            if (Build.VERSION.SDK_INT < 21) {
                root.setBackgroundResource(R.drawable.item_background_pre_l);
            } else {
                root.setBackgroundResource(R.drawable.item_background);
            }
        } else {
            ViewStyles.setDefaultSelectableBackground(root);
        }

        // Selected text uses the primary color, all others the secondary color.
        txtTitle.setTextColor(isSelected ? ContextCompat.getColor(this, R.color.text_primary_light) : ContextCompat.getColor(this, R.color.text_secondary_light));
    }

    /**
     * Hook each subclass implements; navigateTo runs it before anything is posted or animated.
     */
    abstract void beforeNavigation();

    /**
     * Final, so subclasses keep this order: the hook runs, a DrawerItemRunnable for the position
     * is posted after 250 ms, and the content fades out over 150 ms. The content is therefore
     * fully transparent before the runnable fires.
     */
    final void navigateTo(int position) {
        beforeNavigation();

        handler.postDelayed(new DrawerItemRunnable(this, position), 250);

        animateContentChange(false, position);

        drawerLayout.e(Gravity.START);
    }

    private void animateContentChange(boolean isFirstCall, int position) {
        // Position 3 changes neither the title nor the content frame.
        if (position == 3) { return; }

        setTitle(titles[position]);
        View contentContainer = findViewById(R.id.content_frame);
        if (contentContainer == null) { return; }

        // true fades in from 0 to 1 over 250 ms after a content swap; false fades out to 0 over
        // 150 ms ahead of one.
        if (isFirstCall) {
            contentContainer.setAlpha(0);
            contentContainer.animate().alpha(1f).setDuration(250);
        } else {
            contentContainer.animate().alpha(0f).setDuration(150);
        }
    }

    private void setupFooterActions() {
        ViewGroup group = (ViewGroup) findViewById(R.id.appCard);
        group.setOnClickListener(new DrawerFollowUsClickListener(this));

        ViewGroup actionGroup = (ViewGroup) findViewById(R.id.actionCard);
        TextView actionText = (TextView) findViewById(R.id.textAction);
        // The share label takes the app name as its format argument.
        actionText.setText(getString(R.string.share_this_app_with, getString(R.string.app_name)));
        actionGroup.setOnClickListener(new DrawerActionClickListener(this));

        ViewGroup contactGroup = (ViewGroup) findViewById(R.id.contactCard);
        contactGroup.setOnClickListener(new DrawerEmailClickListener(this));

        ViewStyles.setDefaultSelectableBackground(group);
        ViewStyles.setDefaultSelectableBackground(actionGroup);
        ViewStyles.setDefaultSelectableBackground(contactGroup);
    }

    void shareLauncherIcon() {
        // ShareHelper wraps fileListener in the image target handed the image for url.
        BaseDrawerFileListener fileListener = new BaseDrawerFileListener(this);
        String url = "https://images.example/launcher.png";

        ak.a(this).a(url).a(ShareHelper.createImageTarget(this, fileListener));
    }

    private void shareFile(File file) {
        // The chooser title also takes the app name as its format argument.
        String chooserTitle = getString(R.string.share_small_image_with, getString(R.string.app_name));
        startActivity(Intent.createChooser(ShareHelper.createShareIntent(this, file), chooserTitle));
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title is ignored, as is any call while g() returns null; no title is set in
        // either case.
        if (title == null || g() == null) { return; }

        g().a(title);
    }
}
