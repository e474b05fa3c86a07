/*
 * Links SpaghettiHelperActivity's annotated views to its layout and routes taps on the grams and
 * pounds labels to the activity's onClick.
 */
package com.talvevo.recipes.old_activities.old_utilities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_ui.old_spaghetti.CircleLayout;
import com.talvevo.recipes.old_ui.old_spaghetti.PeopleLayout;

public class SpaghettiHelperActivity_ViewBinding implements Unbinder {
    private SpaghettiHelperActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View gramsView;
    private View poundsView;

    /**
     * target is final so the anonymous listeners can capture it.
     */
    public SpaghettiHelperActivity_ViewBinding(final SpaghettiHelperActivity target, View src) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(src, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.vgMeasuresContainer = Utils.findRequiredViewAsType(src, R.id.ll_measure_container, "field 'vgMeasuresContainer'", ViewGroup.class);

        // These views need both a typed field and a click handler, so they are found untyped first
        // and then cast to TextView.
        View gramsView = Utils.findRequiredView(src, R.id.tv_grams, "field 'tvGrams' and method 'onClick'");
        target.tvGrams = Utils.castView(gramsView, R.id.tv_grams, "field 'tvGrams'", TextView.class);
        this.gramsView = gramsView;
        // A DebouncingOnClickListener drops rapid repeated taps; both labels call the same
        // onClick, which tells them apart by view id.
        gramsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });

        View poundsView = Utils.findRequiredView(src, R.id.tv_pounds, "field 'tvPounds' and method 'onClick'");
        target.tvPounds = Utils.castView(poundsView, R.id.tv_pounds, "field 'tvPounds'", TextView.class);
        this.poundsView = poundsView;
        poundsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });

        target.plContainer = Utils.findRequiredViewAsType(src, R.id.people_layout_container, "field 'plContainer'", PeopleLayout.class);
        target.clMeasure = Utils.findRequiredViewAsType(src, R.id.cl_measure, "field 'clMeasure'", CircleLayout.class);
    }

    @Override
    public void unbind() {
        SpaghettiHelperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.vgMeasuresContainer = null;
        target.tvGrams = null;
        target.tvPounds = null;
        target.plContainer = null;
        target.clMeasure = null;

        gramsView.setOnClickListener(null);
        gramsView = null;
        poundsView.setOnClickListener(null);
        poundsView = null;
    }
}
