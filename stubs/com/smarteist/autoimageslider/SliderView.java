// Stand-in for com.smarteist.autoimageslider.SliderView (the auto image slider library is not served
// by any Maven registry): a horizontal pager. It holds one full-size page per adapter position, as
// its children in order, shows the current one and moves to the next or previous page on a swipe.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private SliderViewAdapter adapter;
    private int currentPage = 0;
    private float downX;
    private final int touchSlop;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        adapter.attach(this);
        currentPage = 0;
        showPages();
    }

    @SuppressWarnings("unchecked")
    void showPages() {
        removeAllViews();
        int count = adapter.getCount();
        for (int position = 0; position < count; position++) {
            // Builds a view for every position each time the pages are rebuilt, unlike the
            // library's ViewPager-based slider, which creates pages only as they come near the
            // screen.
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        currentPage = Math.max(0, Math.min(currentPage, count - 1));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            int pageLeft = (i - currentPage) * width;
            getChildAt(i).layout(pageLeft, 0, pageLeft + width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dx < -getWidth() / 4f && currentPage < getChildCount() - 1) {
                    currentPage++;
                } else if (dx > getWidth() / 4f && currentPage > 0) {
                    currentPage--;
                }
                // Switches pages only after a drag of more than a quarter of the width, with no
                // fling and no scroll animation. The library's ViewPager-based slider also turns
                // pages on a fast fling and animates the change.
                requestLayout();
                return true;
            default:
                return true;
        }
    }
}
