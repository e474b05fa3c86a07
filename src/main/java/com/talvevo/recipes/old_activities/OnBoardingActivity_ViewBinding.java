/*
 * Connects OnBoardingActivity's view fields and click handling to a laid-out view tree, and later
 * disconnects them. The constructor looks up each id under the given root and writes the matching
 * activity field. Done, Skip and the next arrow each get a debounced click listener that calls the
 * activity's onClick. unbind reverses all of this and may run once per instance.
 */
package com.talvevo.recipes.old_activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OnBoardingActivity activity;

  /**
   * The clickable views are kept so unbind can detach their listeners after the activity's fields
   * have been nulled.
   */
  private View doneView;
  private View skipView;
  private View arrowNextView;

  public OnBoardingActivity_ViewBinding(OnBoardingActivity activity, View view) {
    this.activity = activity;

    // A required lookup throws an exception naming the field when the id is missing or has the
    // wrong type, rather than leaving a null field.
    activity.rootView = Utils.findRequiredViewAsType(view, R.id.ll_root, "field 'rootView'", ViewGroup.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.vp_onboarding, "field 'viewPager'", ViewPager.class);
    activity.vgBottomContainer = Utils.findRequiredViewAsType(view, R.id.fl_bottom_container, "field 'vgBottomContainer'", ViewGroup.class);

    View view1 = Utils.findRequiredView(view, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    activity.tvDone = Utils.castView(view1, R.id.tv_done, "field 'tvDone'", TextView.class);
    doneView = view1;

    // The debounced listener drops a repeat click that arrives before the previous one has been
    // processed. This means a fast double tap on Done or Skip is not forwarded twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        activity.onClick(view);
      }
    });

    View view2 = Utils.findRequiredView(view, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    activity.tvSkip = Utils.castView(view2, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    skipView = view2;

    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        activity.onClick(view);
      }
    });

    View view3 = Utils.findRequiredView(view, R.id.vg_arrow_next, "field 'vgArrowNext' and method 'onClick'");
    activity.vgArrowNext = Utils.castView(view3, R.id.vg_arrow_next, "field 'vgArrowNext'", ViewGroup.class);
    arrowNextView = view3;

    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        activity.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    OnBoardingActivity activity = this.activity;
    // A second unbind throws instead of running again, because the first one cleared the activity
    // reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rootView = null;
    activity.viewPager = null;
    activity.vgBottomContainer = null;
    activity.tvDone = null;
    activity.tvSkip = null;
    activity.vgArrowNext = null;

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // now null.
    doneView.setOnClickListener(null);
    doneView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    arrowNextView.setOnClickListener(null);
    arrowNextView = null;
  }
}
