/*
 * Binds the toolbar and the zoomable PhotoView of an ImageZoomActivity from a source view when
 * constructed, and unbind nulls both fields again. Both lookups are required and typed, so a
 * missing or mistyped view fails the constructor; a second unbind throws because target is already
 * cleared.
 */
package com.talvevo.recipes.old_activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageZoomActivity_ViewBinding implements Unbinder {
  private ImageZoomActivity target;

  public ImageZoomActivity_ViewBinding(ImageZoomActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_zoom_image, "field 'ivImage'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageZoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than run again.
    this.target = null;

    target.toolbar = null;
    target.ivImage = null;
  }
}
