/*
 * Binds CategoryActivity's views from a source view into the activity's fields and routes clicks
 * on the empty view to onEmptyViewClicked. unbind() clears those fields and detaches the click
 * listener. It works only once, because it nulls target and a second call throws.
 */
package com.talvevo.recipes.feature.category.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.EmptyView;

public final class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  private View emptyView;

  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view is not of the
    // expected class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recipes, "field 'recyclerView'", RecyclerView.class);
    // Looked up once and kept both in target.emptyView and in this binding's own field, so
    // unbind() can still detach the listener after the target field is cleared.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onEmptyViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    emptyView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyViewClicked();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // Guards against a second unbind(); the target reference is cleared first so later calls hit
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rootView = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.pbLoading = null;

    // Uses the saved view rather than target.emptyView, which has already been set to null above.
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
