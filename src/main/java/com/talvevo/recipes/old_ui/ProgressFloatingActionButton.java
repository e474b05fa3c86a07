package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Frame around a floating action button with a progress ring behind it. The ring (fab) is hidden
 * until showProgress; its owner fades it out again.
 */
public class ProgressFloatingActionButton extends FrameLayout {

    public ProgressBar fab;

    public ProgressFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fab = new ProgressBar(context);
        fab.setIndeterminate(true);
        fab.setAlpha(0f);
        addView(fab, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showProgress() {
        fab.setAlpha(1f);
    }
}
