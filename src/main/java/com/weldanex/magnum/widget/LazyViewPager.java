package com.weldanex.magnum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Pager that shows only the current page's fragment, created when that page is first shown.
 */
public class LazyViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private android.a.a.a.j adapter;
    private OnPageChangeListener listener;
    private int currentItem;

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(android.a.a.a.j adapter) {
        this.adapter = adapter;
        currentItem = 0;
        adapter.showPage(getId(), currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || item == currentItem || item < 0 || item >= adapter.b()) {
            return;
        }
        currentItem = item;
        adapter.showPage(getId(), item);
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }
}
