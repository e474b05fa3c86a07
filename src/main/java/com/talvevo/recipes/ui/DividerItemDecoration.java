/*
 * RecyclerView decoration that draws the theme's listDivider drawable after each child, below it
 * in a vertical list or to its right in a horizontal one. getItemOffsets reserves that much space
 * after every item and onDraw places the divider in that gap, so both rely on the same orientation
 * and divider size.
 */
package com.talvevo.recipes.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This will put a line divider in between each view in the RecyclerView.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

  private Drawable divider;
  private int orientation;

  public DividerItemDecoration(Context context, int orientation) {
    final TypedArray a = context.obtainStyledAttributes(ATTRS);
    // Whatever drawable the context's theme gives for listDivider; its intrinsic size sets the
    // gap.
    divider = a.getDrawable(0);
    a.recycle();
    setOrientation(orientation);
  }

  public void setOrientation(int orientation) {
    // Only the two LinearLayoutManager constants are accepted and any other value throws, so
    // onDraw's else branch means horizontal.
    if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
      throw new IllegalArgumentException("invalid orientation");
    }
    this.orientation = orientation;
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (orientation == LinearLayoutManager.VERTICAL) {
      drawVertical(c, parent);
    } else {
      drawHorizontal(c, parent);
    }
  }

  public void drawVertical(Canvas c, RecyclerView parent) {
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // The divider starts right under the child's bottom margin and spans the padded width; e.g.
      // bottom 200, margin 8 and a 2 px divider give bounds from 208 to 210.
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + divider.getIntrinsicHeight();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  public void drawHorizontal(Canvas c, RecyclerView parent) {
    final int top = parent.getPaddingTop();
    final int bottom = parent.getHeight() - parent.getPaddingBottom();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Same layout turned sideways: the divider starts after the right margin and spans the
      // padded height.
      final int left = child.getRight() + params.rightMargin;
      final int right = left + divider.getIntrinsicWidth();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  @Override public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    if (orientation == LinearLayoutManager.VERTICAL) {
      outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    } else {
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
  }
}
