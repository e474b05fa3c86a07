/*
 * Feeds a pager four onboarding page fragments. They are created once, in order, when the adapter
 * is built and are kept in a fixed array. getItem and getCount both read that array, so the page
 * count always equals its length.
 */
package com.talvevo.recipes.old_adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvevo.recipes.old_fragments.old_onboarding.OnBoardingPage1Fragment;
import com.talvevo.recipes.old_fragments.old_onboarding.OnBoardingPage2Fragment;
import com.talvevo.recipes.old_fragments.old_onboarding.OnBoardingPage3Fragment;
import com.talvevo.recipes.old_fragments.old_onboarding.OnBoardingPage4Fragment;

public final class OnBoardingPagerAdapter extends FragmentPagerAdapter {

	public final Fragment[] fragments;

	public OnBoardingPagerAdapter(FragmentManager fm) {
		super(fm);
		fragments = new Fragment[] {
				OnBoardingPage1Fragment.newInstance(),
				OnBoardingPage2Fragment.newInstance(),
				OnBoardingPage3Fragment.newInstance(),
				OnBoardingPage4Fragment.newInstance()
		};
	}

	@Override
	public final Fragment getItem(int position) {
		// Returns the same prebuilt instance every time; a position past the array end throws.
		return fragments[position];
	}

	@Override
	public final int getCount() {
        return fragments.length;
    }
}
