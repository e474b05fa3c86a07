/*
 * Binds AuthActivity's toolbar and root view group from source by id, and unbind sets both fields
 * back to null. A second unbind throws IllegalStateException because the first one clears target.
 */
package com.talvevo.recipes.old_activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    // Both ids must exist in the activity's layout; otherwise the binding throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rootView = null;
  }
}
