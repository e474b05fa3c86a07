/*
 * Reports a screen view to analytics each time a subclass fragment resumes, using the screen name
 * that ScreenNameReader reads from the concrete class; nothing is sent when that name is null or
 * empty.
 */
package com.talvevo.recipes.fragments;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.talvevo.recipes.analytics.Analytics;
import com.talvevo.recipes.analytics.ScreenNameReader;

public abstract class BaseFragment extends Fragment
{
    @Override
    public void onResume()
    {
        super.onResume();
        trackScreenView();
    }

    private void trackScreenView()
    {
        final String screenName = ScreenNameReader.getScreenName(getClass());
        if (!TextUtils.isEmpty(screenName)) Analytics.trackScreen(getActivity(), screenName);
    }
}
