/*
 * Binds the views of a MapPickLocationActivity from a source view and attaches click handling to
 * three of them: the back arrow, the locate-me icon and the done button. Each of these is looked
 * up once, cast into its field and kept in a private field, and its debouncing listener forwards
 * to the activity's single onClick. unbind nulls the seven bound fields, then detaches the three
 * listeners and drops the kept views; it throws if called a second time.
 */
package com.talvevo.recipes.old_activities;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.SearchEditText;
import com.talvevo.recipes.old_ui.LocationSearchViewWithListLayout;

public class MapPickLocationActivity_ViewBinding implements Unbinder {
  private MapPickLocationActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the
   * activity's own fields are nulled.
   */
  private View backArrowView;

  private View locateMeView;

  private View doneView;

  public MapPickLocationActivity_ViewBinding(final MapPickLocationActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast, so the same instance backs both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'ivBackArrow' and method 'onClick'");
    target.ivBackArrow = Utils.castView(view, R.id.iv_back_arrow, "field 'ivBackArrow'", ImageView.class);
    backArrowView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same target.onClick, which must tell them apart by view id.
        target.onClick(v);
      }
    });
    target.etSearchLocation = Utils.findRequiredViewAsType(source, R.id.et_search_location, "field 'etSearchLocation'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_locate_me, "field 'ivLocateMe' and method 'onClick'");
    target.ivLocateMe = Utils.castView(view, R.id.iv_locate_me, "field 'ivLocateMe'", ImageView.class);
    locateMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_location, "field 'svContainer'", LocationSearchViewWithListLayout.class);
    target.ivStickyPin = Utils.findRequiredViewAsType(source, R.id.iv_sticky_pin, "field 'ivStickyPin'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_done, "field 'fabDone' and method 'onClick'");
    target.fabDone = Utils.castView(view, R.id.fab_done, "field 'fabDone'", FloatingActionButton.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapPickLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackArrow = null;
    target.etSearchLocation = null;
    target.ivLocateMe = null;
    target.svContainer = null;
    target.ivStickyPin = null;
    target.tvAddress = null;
    target.fabDone = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    locateMeView.setOnClickListener(null);
    locateMeView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
