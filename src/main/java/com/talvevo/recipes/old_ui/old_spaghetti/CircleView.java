/*
 * Draws one anti-aliased circle, filled or outlined according to the first ColoredCircle
 * attribute. The radius is half the measured width and is set in the first global layout pass;
 * until then it is 0 and nothing visible is drawn. A filled circle also gets a vertical grey
 * gradient shader, created in that same pass.
 */
package com.talvevo.recipes.old_ui.old_spaghetti;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_utils.DeviceUtils;

public class CircleView extends View {

    /**
     * Stays 0 until the first layout pass and is not recomputed after it.
     */
    private float radius;
    private boolean filled;
    private Paint paint;

    public CircleView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColoredCircle, 0, 0);
            try {
                // Index 0 of the ColoredCircle array; when it is missing, or there are no
                // attributes, the circle is outlined.
                filled = a.getBoolean(0, false);
            } finally {
                // The TypedArray must be recycled even if reading it throws.
                a.recycle();
            }
        }

        paint = new Paint();
        // The paint style is chosen once, here.
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setAntiAlias(true);

        observeLayout();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centered at (radius, radius), so the circle fills the top-left square of side equal to
        // the width.
        canvas.drawCircle(radius, radius, radius, paint);
    }

    private void observeLayout() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                if (DeviceUtils.isPreJellyBean()) {
                    // Removed on the first call, so the radius and shader come from the first
                    // layout only and later size changes do not update them.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Integer division: a width of 101 gives a radius of 50.
                radius = getMeasuredWidth() / 2;

                if (filled) {
                    Context context = getContext();
                    // The gradient runs from the top to the bottom of the view, light to darker
                    // grey, and MIRROR reflects it beyond those bounds.
                    Shader shader = new LinearGradient(radius, 0, radius, getHeight(),
                            ContextCompat.getColor(context, R.color.spaghetti_grey_secondary_color_light),
                            ContextCompat.getColor(context, R.color.spaghetti_grey_secondary_color),
                            Shader.TileMode.MIRROR);
                    paint.setShader(shader);
                }
            }
        });
    }
}
