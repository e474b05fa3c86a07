/*
 * Provides the two sign-in step pages and records the fragment currently instantiated at each
 * position, so callers can reach a live step through getCachedFragment. Entries are added in
 * instantiateItem and dropped in destroyItem, which keeps the cache in line with the pager.
 */
package com.talvevo.recipes.old_adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.talvevo.recipes.old_fragments.SignInStep1Fragment;
import com.talvevo.recipes.old_fragments.SignInStep2Fragment;

public final class SignInPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragmentCache;

    public SignInPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentCache = new SparseArray<>();
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        // Position 0 is step one, created with false; any other position yields step two.
        if (position == 0) {
            fragment = SignInStep1Fragment.newInstance(false);
        } else {
            fragment = SignInStep2Fragment.newInstance();
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing or restored fragment without calling getItem, so
        // the cache stores whatever it returns.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position that is not currently instantiated.
     */
    public final Fragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }
}
