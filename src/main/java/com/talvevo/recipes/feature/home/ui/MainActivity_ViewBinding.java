/*
 * Binds the main screen's toolbar, app bar, top banner pager with its indicator, main pager with
 * tabs, floating button and overlay into MainActivity fields, after the superclass binding has
 * run. The floating button and the overlay route clicks to the activity's onClick. Unbind clears
 * these fields and listeners, then the superclass's, and throws if it is called twice.
 */
package com.talvevo.recipes.feature.home.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.ExtendedViewPager;
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity_ViewBinding;
import com.viewpagerindicator.CirclePageIndicator;

public final class MainActivity_ViewBinding extends BaseDrawerDaggerActivity_ViewBinding {
    private MainActivity target;

    /**
     * Kept so unbind can remove the click listener, because the activity's fab field is nulled
     * before the listener is detached.
     */
    private View viewFab;
    private View viewOverlay;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ct_main, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.vpTopBanner = Utils.findRequiredViewAsType(source, R.id.vp_top_banner, "field 'vpTopBanner'", ExtendedViewPager.class);
        target.flTopPagerContainer = Utils.findRequiredViewAsType(source, R.id.fl_pager_container, "field 'flTopPagerContainer'", ViewGroup.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'tabLayout'", TabLayout.class);
        // Found once as a plain View and then cast, so one lookup serves both the fab field and
        // the click listener; castView throws if the view is not a FloatingActionButton.
        view = Utils.findRequiredView(source, R.id.fab_main, "field 'fab' and method 'onClick'");
        target.fab = Utils.castView(view, R.id.fab_main, "field 'fab'", FloatingActionButton.class);
        viewFab = view;
        // The debouncing listener drops a click that comes too soon after another. The overlay
        // passes clicks to the same onClick, so the activity must tell them apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_overlay_main, "field 'overlay' and method 'onClick'");
        target.overlay = Utils.castView(view, R.id.fl_overlay_main, "field 'overlay'", ViewGroup.class);
        viewOverlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        target.overlayMessage = Utils.findRequiredViewAsType(source, R.id.tv_overlay_message, "field 'overlayMessage'", TextView.class);
    }

    @Override
    public final void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.vpTopBanner = null;
        target.flTopPagerContainer = null;
        target.circlePageIndicator = null;
        target.vpMain = null;
        target.tabLayout = null;
        target.fab = null;
        target.overlay = null;
        target.overlayMessage = null;

        // Listeners are removed through the saved views because the activity's fields were already
        // nulled above.
        viewFab.setOnClickListener(null);
        viewFab = null;
        viewOverlay.setOnClickListener(null);
        viewOverlay = null;

        // The superclass clears its own bindings last, after this class has cleared its fields.
        super.unbind();
    }
}
