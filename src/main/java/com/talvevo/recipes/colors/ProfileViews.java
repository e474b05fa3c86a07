/*
 * Static, stateless view helpers for the profile screen. They build tab views from an icon and a
 * title, map an ItemColor to its normal or dark color resource, and compute a tab indicator offset
 * from orientation and screen width. They also format date text and push a loading flag to every
 * fragment that accepts it.
 */
package com.talvevo.recipes.colors;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.listener.BooleanCallback;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_utils.DateUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;

import java.util.List;

public final class ProfileViews {

    public static View createTabView(LayoutInflater layoutInflater, int iconRes, int titleRes) {
        // The tab is inflated without a parent, so the root's layout params are not applied until
        // the tab is attached somewhere.
        View tab = layoutInflater.inflate(R.layout.tabitem_profile, null);
        ImageView iconView = (ImageView) tab.findViewById(R.id.iv_icon);
        TextView titleTextView = (TextView) tab.findViewById(R.id.tv_title);
        iconView.setImageResource(iconRes);
        titleTextView.setText(titleRes);
        return tab;
    }

    public static int getProfileColorRes(ItemColor color) {
        // RED and any value not listed below keep the red default.
        int colorRes = R.color.profile_red;
        switch (color) {
            case YELLOW:
                colorRes = R.color.profile_yellow;
                break;
            case GREEN:
                colorRes = R.color.profile_green;
                break;
            case TURQUOISE:
                colorRes = R.color.profile_turquoise;
                break;
            case INDIGO:
                colorRes = R.color.profile_indigo;
                break;
            case VIOLET:
                colorRes = R.color.profile_violet;
                break;
            case PINK:
                colorRes = R.color.profile_pink;
                break;
            case GREY:
                colorRes = R.color.profile_grey;
                break;
        }
        return colorRes;
    }

    public static int getDarkColorRes(ItemColor color) {
        // Same mapping as getProfileColorRes, but to the dark variants; RED and unlisted values
        // fall back to dark red.
        int colorRes = R.color.profile_red_dark;
        switch (color) {
            case YELLOW:
                colorRes = R.color.profile_yellow_dark;
                break;
            case GREEN:
                colorRes = R.color.profile_green_dark;
                break;
            case TURQUOISE:
                colorRes = R.color.profile_turquoise_dark;
                break;
            case INDIGO:
                colorRes = R.color.profile_indigo_dark;
                break;
            case VIOLET:
                colorRes = R.color.profile_violet_dark;
                break;
            case PINK:
                colorRes = R.color.profile_pink_dark;
                break;
            case GREY:
                colorRes = R.color.profile_grey_dark;
                break;
        }
        return colorRes;
    }

    public static int getTabIndicatorOffset(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // A tab is taken as one third of the screen width, using integer division.
        int tabWidth = screenWidth / 3;
        int tabOffset = 0;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tabOffset = 0;
        } else {
            // Landscape offsets by half a tab: on a screen 1080 pixels wide, 1080/3 = 360, so the
            // offset is 180. Portrait always gives 0.
            tabOffset = tabWidth / 2;
        }
        return tabOffset;
    }

    public static String resolveText(Context context, String textValue) {
        // Null and empty input return an empty string instead of reaching the date formatter.
        if(TextUtils.isEmpty(textValue)) {
            return "";
        }
        return DateUtils.formatDate(context, textValue);
    }

    /**
     * Scans the fragments of this manager that implement {@link BooleanCallback}
     * and notifies of the loading value
     * @param fragmentManager to iterate
     * @param value to emit
     */
    public static void setLoadingState(FragmentManager fragmentManager, boolean value) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            // Each entry is tested with instanceof, so null entries in the list are skipped rather
            // than notified.
            Fragment fragment = (Fragment) fragments.get(i);
            if(fragment instanceof BooleanCallback) {
                ((BooleanCallback)fragment).onValue(value);
            }
        }
    }
}
