/*
 * Binds ProfileEditActivity's required toolbar view from a layout root and releases it on unbind,
 * which throws if called a second time.
 */
package com.talvevo.recipes.old_activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  private ProfileEditActivity activity;

  public ProfileEditActivity_ViewBinding(ProfileEditActivity activity, View view) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProfileEditActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbar = null;
  }
}
