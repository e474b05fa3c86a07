/*
 * Wires the dialog fragment to its layout. The constructor finds the message text view and the two
 * clickable views in the given source view, and sends both clicks to the fragment's single onClick
 * handler. unbind undoes this, at most once per binding.
 */
package com.talvevo.recipes.feature.gdpr.warning.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class GdprWarningDialogFragment_ViewBinding implements Unbinder {
  private GdprWarningDialogFragment target;

  private View cancelView;

  private View logoutView;

  public GdprWarningDialogFragment_ViewBinding(final GdprWarningDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from source, naming the field or method in the message.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GdprWarningDialogFragment target = this.target;
    // Clearing target right after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    // Removing the listeners drops their references to the fragment, so the views stop holding it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
