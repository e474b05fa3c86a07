/*
 * Binds the toolbar, drawer layout and navigation view of a BaseDrawerDaggerActivity from a source
 * view in the constructor, and nulls those same fields in unbind. Each lookup is a required one,
 * so binding fails at construction if an id is absent from the source view or holds another view
 * type. Unbind works once per instance, because a second call finds target already cleared and
 * throws.
 */
package com.talvevo.recipes.old_activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class BaseDrawerDaggerActivity_ViewBinding implements Unbinder {
  private BaseDrawerDaggerActivity target;

  public BaseDrawerDaggerActivity_ViewBinding(BaseDrawerDaggerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    BaseDrawerDaggerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any later unbind call reaches the exception
    // above instead of nulling fields a second time.
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;
  }
}
