/*
 * Supplies the two profile tabs: position 0 is the info page and 1 is the favorites page, and each
 * fragment is given its own position. Titles come from string resources. Because it extends
 * FragmentStatePagerAdapter, pages can be destroyed and later recreated through getItem.
 */
package com.talvevo.recipes.old_adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_fragments.ProfileFavoritesFragment;
import com.talvevo.recipes.old_fragments.ProfileInfoFragment;
import com.talvevo.recipes.old_fragments.old_dummy.DummyFragment;

public final class ProfileTabsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    public ProfileTabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = ProfileInfoFragment.newInstance(position);
                break;
            case 1:
                fragment = ProfileFavoritesFragment.newInstance(position);
                break;
            // Only positions 2 and up reach this branch, and a getCount of 2 keeps the pager from
            // asking for them.
            default:
                fragment = DummyFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = context.getString(R.string.profile_tab_title_profile);
                break;
            case 1:
                title = context.getString(R.string.profile_tab_title_favorites);
                break;
            // This is the same out-of-range case as in getItem, and it yields an empty title
            // rather than an exception.
            default:
                title = "";
        }
        return title;
    }
}
