package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps a FloatingActionButton (its child in the layout) with a progress ring shown while a
 * request is pending.
 */
public class ProgressFloatingActionButton extends FrameLayout {

    public FloatingActionButton fab;
    private ProgressBar progressBar;

    public ProgressFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FloatingActionButton) {
                fab = (FloatingActionButton) getChildAt(i);
            }
        }
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
