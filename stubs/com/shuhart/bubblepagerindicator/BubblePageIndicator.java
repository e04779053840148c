// Stands in for the BubblePageIndicator view of com.shuhart.bubblepagerindicator, which Maven Central
// does not serve.
package com.shuhart.bubblepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * One dot per page of a ViewPager2, the current page's dot filled. At most onSurfaceCount dots
 * show; with more pages the row of dots scrolls along with the current page.
 */
public class BubblePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 pager;
    private int onSurfaceCount = Integer.MAX_VALUE;
    private int current;

    public BubblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager2 pager) {
        this.pager = pager;
        current = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    public void setOnSurfaceCount(int count) {
        onSurfaceCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pages = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        int shown = Math.min(pages, onSurfaceCount);
        if (shown == 0) {
            return;
        }
        int first = Math.max(0, Math.min(current - shown / 2, pages - shown));
        float radius = getHeight() / 4f;
        float step = radius * 3;
        float x = (getWidth() - step * (shown - 1)) / 2;
        for (int page = first; page < first + shown; page++, x += step) {
            paint.setColor(page == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
