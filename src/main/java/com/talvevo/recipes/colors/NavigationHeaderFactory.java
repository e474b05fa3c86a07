/*
 * Builds the navigation drawer header and adjusts drawer menu items. createHeader inflates either
 * a logged-out or a logged-in layout. The logged-in layout is filled from the current user with a
 * cook image chosen by gender, an optional photo loaded into a circular view, the email and the
 * country. Both variants end in applyHeaderPadding, which sizes the header from the drawer width
 * and pads it around the status bar.
 */
package com.talvevo.recipes.colors;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;

public final class NavigationHeaderFactory {

    public static View createHeader(Context context, boolean loggedIn) {

        View headerView;

        if (loggedIn) {
            headerView = createLoggedInHeader(context);
        } else {
            headerView = createLoggedOutHeader(context);
        }

        return headerView;
    }

    private static View createLoggedOutHeader(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View headerView = layoutInflater.inflate(R.layout.view_drawer_header_logged_out, null);
        final ViewGroup headlineContentLayout = (ViewGroup) headerView.findViewById(R.id.ll_headline_content_view);
        applyHeaderPadding(context, headlineContentLayout);

        return headerView;
    }

    /**
     * Requires a current user, since its gender, website, email and country are read without a
     * null check.
     */
    private static View createLoggedInHeader(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View headerView = layoutInflater.inflate(R.layout.view_drawer_header_logged_in, null);

        final ViewGroup headlineContentLayout = (ViewGroup) headerView.findViewById(R.id.ll_headline_content_view);
        final ImageView headlineImageView = (ImageView) headerView.findViewById(R.id.iv_headline);
        User currentUser = CurrentUserProvider.getCurrentUser(context);
        // MALE shows the male cook image, and FEMALE and NOT_SPECIFIED show the female one; any
        // other value keeps whatever the layout defines.
        switch (currentUser.gender) {

            case MALE:
                headlineImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cook_male_user));
                break;
            case FEMALE:
            case NOT_SPECIFIED:
                headlineImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cook_female_user));
                break;
            default:
                break;
        }

        // The user's website field is read as the photo URL; when it is empty the default cook
        // image stays.
        final String userPhotoUrl = currentUser.website;
        if (!TextUtils.isEmpty(userPhotoUrl)) {
            // once the photo is loaded it replaces the default cook image
            final ImageView circularView = (ImageView) headerView.findViewById(R.id.iv_headline_circular);
            // The placeholder is a color resource, and setTarget hands Glide a custom target
            // rather than the ImageView, so the loaded image is applied by onResourceReady below.
            ImageLoader.Builder builder = ImageLoader.newBuilder(context);
            builder.setUrl(userPhotoUrl)
                    .setPlaceholder(R.color.color_primary)
                    .setTarget(new com.bumptech.glide.request.target.SimpleTarget<Object>() {

                        @Override
                        public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition<? super Object> transition) {
                            // The resource is cast to BitmapDrawable, so the URL must decode to a
                            // bitmap. On success the circular view shows the photo and the default
                            // cook image is hidden; if the layout has no circular view, nothing
                            // changes.
                            final BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            if (circularView != null) {
                                circularView.setImageDrawable(bitmapDrawable);
                                headlineImageView.setVisibility(View.GONE);
                            }
                        }
                    });
            builder.load();
        }

        final TextView userEmailTextView = (TextView) headerView.findViewById(R.id.tv_headline_username);
        userEmailTextView.setText(currentUser.email);

        final String country = currentUser.country;
        // An empty country hides the location line instead of leaving a blank row.
        if (TextUtils.isEmpty(country)) {
            final TextView headlineSubtitleView = (TextView) headerView.findViewById(R.id.tv_headline_location);
            headlineSubtitleView.setVisibility(View.GONE);
        } else {
            final TextView headlineSubtitleView = (TextView) headerView.findViewById(R.id.tv_headline_location);
            headlineSubtitleView.setText(country);
        }

        applyHeaderPadding(context, headlineContentLayout);
        return headerView;
    }

    private static void applyHeaderPadding(Context context, ViewGroup headlineContentLayout) {
        /*
            Header height is 9/16 of the drawer width
         */
        Resources res = context.getResources();
        int navDrawerWidth = res.getDimensionPixelSize(R.dimen.navdrawer_width);
        // The arithmetic is integer: a 320 px drawer width gives a 180 px header (320 * 9 / 16).
        headlineContentLayout.getLayoutParams().height = navDrawerWidth * 9 / 16;

        /*
             With a translucent status bar, the top padding also covers the status bar height
         */
        int padding = res.getDimensionPixelSize(R.dimen.two_grid_unit);
        // Left and right padding is two grid units. With a translucent status bar the bottom is
        // one grid unit and the top adds the status bar height, so a 24 px bar and an 8 px unit
        // give top 32 and bottom 8. Otherwise top and bottom are both one and a half grid units.
        int top;
        int bottom;

        if (DeviceUtils.hasTranslucentStatusBar()) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            bottom = res.getDimensionPixelSize(R.dimen.one_grid_unit);
            top = statusBarHeight + bottom;
        } else {
            bottom = res.getDimensionPixelSize(R.dimen.one_and_half_grid_unit);
            top = bottom;
        }

        headlineContentLayout.setPadding(padding, top, padding, bottom);
    }

    /**
     * Does nothing when the menu or the drawer_suggest item is absent.
     */
    public static void setSuggestTitle(NavigationView navigationView, String title) {
        Menu menu = navigationView.getMenu();
        if (menu == null) {
            return;
        }
        MenuItem menuItem = menu.findItem(R.id.drawer_suggest);
        if (menuItem == null) {
            return;
        }
        menuItem.setTitle(title);
    }

    /**
     * Marks the item with the given id as checked and silently ignores ids that are not in the
     * menu.
     */
    public static void checkMenuItem(NavigationView navigationView, int id) {
        Menu menu = navigationView.getMenu();
        if (menu == null) {
            return;
        }
        MenuItem menuItem = menu.findItem(id);
        if (menuItem != null) {
            menuItem.setChecked(true);
        }
    }
}
