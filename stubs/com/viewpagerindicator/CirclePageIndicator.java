// Stand-in for com.viewpagerindicator.CirclePageIndicator (ViewPagerIndicator, not served by Maven
// Central): a View that draws one dot per page of its ViewPager, the current page's dot filled,
// and follows the pager as it moves. Written from the program's calls: setViewPager and
// setCurrentItem, which here only moves the filled dot (the program calls it with the position
// modulo the real page count of a looping banner). A looping adapter that offers a public
// getCategoryCount() (the home banner's) gets that many dots instead of its (huge) getCount().
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Method;

public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x88FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) return;
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager != null) setDot(position);
            }
        });
        setDot(viewPager.getCurrentItem());
    }

    /** Fills the dot of this page (taken modulo the dot count). */
    public void setCurrentItem(int item) {
        if (viewPager == null) throw new IllegalStateException("ViewPager has not been bound.");
        setDot(item);
    }

    private void setDot(int position) {
        int count = getCount();
        currentPage = count > 0 ? ((position % count) + count) % count : 0;
        invalidate();
    }

    /** The number of dots: the adapter's page count, or its getCategoryCount() where it has one. */
    private int getCount() {
        if (viewPager == null) return 0;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) return 0;
        try {
            Method realCount = adapter.getClass().getMethod("getCategoryCount");
            if (realCount.getReturnType() == int.class) {
                realCount.setAccessible(true);
                return (Integer) realCount.invoke(adapter);
            }
        } catch (Exception ignored) {
            // an ordinary adapter: one dot per page
        }
        return adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = Math.min(getCount(), 64);
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius * 2 + 1);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) return;
        float spacing = radius * 4;
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int drawn = (int) Math.min(count, Math.max(1, (available + 2 * radius) / spacing));
        float startX = getPaddingLeft() + (available - (drawn - 1) * spacing) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < drawn; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }
}
