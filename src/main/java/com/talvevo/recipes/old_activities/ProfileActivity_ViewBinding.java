/*
 * Binds ProfileActivity's header, collapsing toolbar, tab and pager views from a layout root into
 * the activity's fields, and releases them again. The superclass constructor runs first and binds
 * the fields the base drawer activity declares, then this class fills the profile-specific ones.
 * unbind clears in the opposite order: subclass fields first, then the base fields through
 * super.unbind().
 */
package com.talvevo.recipes.old_activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_ui.ProfileViewFlipper;

public class ProfileActivity_ViewBinding extends BaseDrawerDaggerActivity_ViewBinding {
  /**
   * Held separately from the superclass's own reference so this class can detect a repeated unbind
   * by itself.
   */
  private ProfileActivity activity;

  public ProfileActivity_ViewBinding(ProfileActivity activity, View view) {
    super(activity, view);
    this.activity = activity;

    // Each required lookup throws when the id is absent from the layout, so a missing header
    // element fails at bind time rather than later.
    activity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
    activity.vfKenBurstEffect = Utils.findRequiredViewAsType(view, R.id.vf_kenbursteffect, "field 'vfKenBurstEffect'", ProfileViewFlipper.class);
    // Bound as a plain View, so no cast or type check is applied to this id.
    activity.headerOverlay = Utils.findRequiredView(view, R.id.v_header_overlay, "field 'headerOverlay'");
    activity.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.ct_profile, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    activity.avatarContainer = Utils.findRequiredViewAsType(view, R.id.fl_icon_container, "field 'avatarContainer'", ViewGroup.class);
    activity.ivUserCircular = Utils.findRequiredViewAsType(view, R.id.iv_user_circular, "field 'ivUserCircular'", ImageView.class);
    activity.ivUserSex = Utils.findRequiredViewAsType(view, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    activity.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    activity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tl_profile, "field 'tabLayout'", TabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.vp_profile, "field 'viewPager'", ViewPager.class);
    activity.userHeaderContainer = Utils.findRequiredViewAsType(view, R.id.ll_user_header_container, "field 'userHeaderContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ProfileActivity activity = this.activity;
    // A second call throws here, before super.unbind() is reached, so the base bindings are not
    // released twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbarTitle = null;
    activity.vfKenBurstEffect = null;
    activity.headerOverlay = null;
    activity.collapsingToolbarLayout = null;
    activity.avatarContainer = null;
    activity.ivUserCircular = null;
    activity.ivUserSex = null;
    activity.tvUserName = null;
    activity.appBarLayout = null;
    activity.tabLayout = null;
    activity.viewPager = null;
    activity.userHeaderContainer = null;

    // Called last so the base fields are released after the profile fields, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
