/*
 * Turns vertical nested scrolling from a child into an elastic drag of the whole layout, and
 * reports progress and dismissal to a list of DragListeners. Scroll that the child leaves
 * unconsumed enters through onNestedScroll, while scroll back toward rest is taken first in
 * onNestedPreScroll. Both feed dragScale, which adds up dragOffset and maps it logarithmically to
 * a translation and an optional scale. When the gesture stops, onStopNestedScroll fires onDismiss
 * if the offset has reached dragDismissDistance; otherwise it animates back and resets.
 * ActivityDragListener turns these callbacks into status bar, navigation bar and window background
 * changes for an Activity.
 */
package com.talvevo.recipes.old_ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.old_utils.DeviceUtils;

import java.util.List;

/**
 * A {@link FrameLayout} which can be dragged to dismiss.  It fires a {@link DragListener} when it
 * may or should be dismissed.  Dragging being resisted more as it is dragged further away
 * from its original position.
 */

public class ElasticDragDismissFrameLayout extends FrameLayout {

  // configurable attribs
  private float dragDismissDistance = Float.MAX_VALUE;
  /**
   * Only used when no absolute distance is given; a positive value is turned into a distance in
   * onSizeChanged.
   */
  private float dragDismissFraction = -1f;
  private float dragDismissScale = 1f;
  private boolean shouldScale = false;
  /**
   * Multiplies the translation, so the view moves less than the finger; see the example in
   * dragScale.
   */
  private float dragElacticity = 0.8f;

  // state
  public float dragOffset;
  /**
   * At most one of draggingDown and draggingUp is set. The first nonzero scroll fixes the
   * direction, and it is cleared when the offset returns to or past zero.
   */
  private boolean draggingDown = false;
  private boolean draggingUp = false;

  /**
   * May stay null; every notify loop checks for null and empty.
   */
  public List<DragListener> dragListeners;
  /**
   * Static, so it is shared by all instances and by ActivityDragListener, and the value from the
   * most recently constructed layout wins.
   */
  private static boolean restoreColor = true;

  /**
   * An interface to notify when a view has been dragged to 'dismiss' by some proportion, or fully
   * dragged dismissed.
   */
  public abstract static class DragListener {

    /**
     * Called when dragging state changes.
     *
     * @param dragTo           The current translation of the view in pixels.
     * @param dragDismissRatio Current drag as a fraction of that required to dismiss.
     */
    void onDrag(float dragTo, float dragDismissRatio) {
    }

    /** Called when a dragged view has dismissed. */
    public void onDismiss() {
    }


  }

  public ElasticDragDismissFrameLayout(Context context) {
    this(context, null, 0);
  }
  public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // On low-end devices the attributes are skipped and the distance stays Float.MAX_VALUE, so
    // drag fractions stay near zero and dismiss is out of reach for any realistic offset.
    if (DeviceUtils.isLowEndDevice()) {
      return;
    }

    // read configurable params from attrs
    TypedArray array = getContext().obtainStyledAttributes(attrs,
        R.styleable.ElasticDragDismissFrameLayout, 0, 0);
    if (array.hasValue(R.styleable.ElasticDragDismissFrameLayout_dismiss_dragDismissDistance)) {
      // An absolute distance takes precedence; a fraction is only read when no distance is set.
      dragDismissDistance = array.getDimensionPixelSize(R.styleable.ElasticDragDismissFrameLayout_dismiss_dragDismissDistance, 0);
    } else if (array.hasValue(R.styleable.ElasticDragDismissFrameLayout_dismiss_dragDismissFraction)) {
      dragDismissFraction = array.getFloat(R.styleable.ElasticDragDismissFrameLayout_dismiss_dragDismissFraction, dragDismissFraction);
    }
    if (array.hasValue(R.styleable.ElasticDragDismissFrameLayout_dismiss_dragDismissScale)) {
      dragDismissScale = array.getFloat(R.styleable.ElasticDragDismissFrameLayout_dismiss_dragDismissScale, dragDismissScale);
      // Scaling, and the pivot changes in dragScale, apply only for a scale other than 1.
      shouldScale = dragDismissScale != 1f;
    }
    if (array.hasValue(R.styleable.ElasticDragDismissFrameLayout_dismiss_dragElasticity)) {
      dragElacticity = array.getFloat(R.styleable.ElasticDragDismissFrameLayout_dismiss_dragElasticity, dragElacticity);
    }
    isStickyScroll = array.getBoolean(R.styleable.ElasticDragDismissFrameLayout_dismiss_isStickScroll, true);
    restoreColor = array.getBoolean(R.styleable.ElasticDragDismissFrameLayout_shouldRestoreColor, true);
    array.recycle();

  }


  /**
   * Field initializers run before the constructor body, so the value read from the attributes
   * replaces this default; it stays true only when the constructor returns early.
   */
  private boolean isStickyScroll = true;
  @Override
  public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
    // only allow vertical drag to dismiss
    return DeviceUtils.supportsDragDismiss() && (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override
  public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    // Once a drag is under way, scroll in the opposite direction is taken here before the child
    // sees it, so the layout returns toward rest before the content scrolls. Setting consumed[1]
    // tells the child that the scroll was used.
    if ((draggingDown && dy > 0) || (draggingUp && dy < 0)) {
      dragScale(dy);
      consumed[1] = dy;
    }
  }

  @Override
  public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                             int dyUnconsumed) {
    // With sticky scroll off, positive unconsumed scroll (overscroll past the bottom of the
    // content) is ignored.
    if (!isStickyScroll && dyUnconsumed > 0) {
      return;
    }
    dragScale(dyUnconsumed);
  }

  @Override
  public void onStopNestedScroll(View child) {
    // On dismiss, the offset and direction are not reset; what follows is left to the listeners,
    // for example ActivityDragListener finishes the activity.
    if (Math.abs(dragOffset) >= dragDismissDistance) {
      if (dragListeners != null) {
        if (dragListeners != null && !dragListeners.isEmpty()) {
          for (DragListener dl : dragListeners) {
            dl.onDismiss();
          }
        }
      }
    } else { // settle back to natural position
      animate()
          .translationY(0f)
          .scaleX(1f)
          .scaleY(1f)
          .setDuration(200L)
          .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
          .setListener(null)
          .start();

      // Reset together with the animation so the next gesture starts from zero.
      dragOffset = 0;
      draggingDown = draggingUp = false;

      notifyDragProgress(0f, 0f);
    }
  }

  // Drag-dismiss implementation

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (dragDismissFraction > 0f) {
      // For example, a height of 1000 px with fraction 0.2 gives a 200 px dismiss distance.
      dragDismissDistance = h * dragDismissFraction;
    }
  }

  private void dragScale(int scroll) {
    // A zero scroll would not change the offset and could not pick a direction.
    if (scroll == 0) return;

    dragOffset += scroll;

    // first set dragging state
    if (scroll < 0 && !draggingUp && !draggingDown) {
      draggingDown = true;
      // Negative scroll pulls the view down, so it scales toward its bottom edge; an upward drag
      // pivots at the top.
      if (shouldScale) setPivotY(getHeight());
    } else if (scroll > 0 && !draggingDown && !draggingUp) {
      draggingUp = true;
      if (shouldScale) setPivotY(0f);
    }

    // how far have we dragged relative to the distance to perform a dismiss
    // (0-1 where 1 = dismiss distance). Decreasing logarithmically as we approach the limit
    float dragFraction = (float) Math.log10(1 + (Math.abs(dragOffset) / dragDismissDistance));

    // calculate the desired translation given the drag fraction
    float dragTo = dragFraction * dragDismissDistance * dragElacticity;

    // With distance 200 and elasticity 0.8, an offset of -200 gives log10(2) ≈ 0.301 and dragTo ≈
    // 48 px. An offset of -1800 gives log10(10) = 1 and dragTo 160 px, so each extra pixel moves
    // the view less. Upward drags are negated here.
    if (draggingUp) {
      dragTo *= -1;
    }
    setTranslationY(dragTo);

    if (shouldScale) {
      // Shrinks in step with the log fraction: with dragDismissScale 0.9 and a fraction of 0.301,
      // the scale is about 0.97, and it reaches dragDismissScale when the fraction is 1.
      final float scale = 1 - ((1 - dragDismissScale) * dragFraction);
      setScaleX(scale);
      setScaleY(scale);
    }

    // if we've reversed direction and gone past zero, clear out state
    boolean passedDismissDistance = (draggingDown && dragOffset >= 0)
        || (draggingUp && dragOffset <= 0);
    // Despite its name, this flag catches the offset crossing back through zero. It restores
    // translation, scale and direction so that a new direction can be chosen.
    if (passedDismissDistance) {
      dragTo = dragOffset = 0;
      draggingDown = draggingUp = false;
      setTranslationY(0f);
      setScaleX(1f);
      setScaleY(1f);
    }

    // The ratio is linear in the offset and capped at 1, unlike the logarithmic fraction used for
    // movement.
    notifyDragProgress(dragTo, Math.min(1f, Math.abs(dragOffset) / dragDismissDistance));

  }

  private void notifyDragProgress(float dragTo, float dragDismissRatio) {
    if (dragListeners != null && !dragListeners.isEmpty()) {
      for (DragListener dragListener : dragListeners) {
        dragListener.onDrag(dragTo, dragDismissRatio);
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static class ActivityDragListener extends DragListener {

    private final Activity activity;
    private int transparentColor;
    /**
     * Alpha of the navigation bar color at construction (0 to 255), used as the starting alpha of
     * the window background.
     */
    private final int rawNavBar;
    private final boolean alphaNav;

    public ActivityDragListener(Activity activity) {
      this.activity = activity;
      this.rawNavBar = Color.alpha(activity.getWindow().getNavigationBarColor());
      Resources resources = activity.getResources();
      Configuration configuration = activity.getResources().getConfiguration();
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      // False only for a landscape screen with a smallest width under 600dp; there, upward drags
      // leave the bars and background alone.
      alphaNav = (displayMetrics.widthPixels == displayMetrics.heightPixels
          || configuration.smallestScreenWidthDp >= 600)
          || displayMetrics.widthPixels < displayMetrics.heightPixels;
      transparentColor = ContextCompat.getColor(activity, android.R.color.transparent);
    }

    @Override
    public final void onDrag(float dragTo, float percentDragAll) {
      // A positive dragTo is a downward drag: the status bar goes transparent and the background
      // fades.
      if (dragTo > 0) {
        WindowStyleHelper.animateStatusBarColor(activity, transparentColor);
        setWindowAlpha(percentDragAll);
      } else if (dragTo == 0 ) {
        if (restoreColor) {
          WindowStyleHelper.setStatusBarColor(activity, transparentColor);
        }
        // At rest, the navigation bar is given its own current color again, and the status bar is
        // made transparent only when restoreColor is set.
        WindowStyleHelper.setNavigationBarColor(activity,
            activity.getWindow().getNavigationBarColor());
      } else if (alphaNav) {
        WindowStyleHelper.setNavigationBarColor(activity,
            activity.getWindow().getNavigationBarColor());
        setWindowAlpha(percentDragAll);
      }
    }

    @Override
    public void onDismiss() {
      // finishAfterTransition and getNavigationBarColor need API 21, matching the TargetApi
      // annotation on this class.
      activity.finishAfterTransition();
    }

    private void setWindowAlpha(float percentAll) {
      // RGB stays zero and only the alpha changes: rawNavBar 255 with percentAll 0.5 gives 255 ×
      // 0.75 = 191, so a full drag fades the black background to half its starting alpha.
      activity.getWindow().getDecorView().setBackgroundColor(
          (int) (rawNavBar * (1 - percentAll/2)) << 24 | Color.TRANSPARENT);
    }
  }

}
