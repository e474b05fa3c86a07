/*
 * Base fragment that logs a screen view on each resume when the subclass carries a non-empty
 * annotation value. It also owns the ButterKnife binding that subclasses create through bindViews,
 * and releases it in onDestroyView.
 */
package com.talvevo.recipes.old_fragments;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvevo.recipes.analytics.ScreenTracker;
import com.talvevo.recipes.common.viewutil.ClassAnnotationsKt;

@Deprecated
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        String screenName = ClassAnnotationsKt.getAnnotationValue(this);
        if (!TextUtils.isEmpty(screenName)) {
            ScreenTracker.logScreenView(getActivity(), screenName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when bindViews was never called, so unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected final void bindViews(Object target, View source) {
        unbinder = ButterKnife.bind(target, source);
    }
}
