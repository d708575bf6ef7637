/*
 * A FrameLayout that keeps one live page. showPage asks the PagerAdapter to destroy the shown item
 * and create the new one inside one startUpdate and finishUpdate pair, then marks the new item
 * primary. There is no swiping; pages change only through setAdapter or setCurrentItem, and
 * onPageSelected is the only listener method called.
 */
package com.weldanex.magnum.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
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

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    private Object currentPage;

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        // setAdapter needs a non-null adapter because showPage uses it at once, and each new
        // adapter starts on item 0.
        this.adapter = adapter;
        currentItem = 0;
        currentPage = null;
        showPage(currentItem);
    }

    /** Puts the page's item in place of the one shown before, then makes it the primary item. */
    private void showPage(int item) {
        adapter.startUpdate(this);
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentPage = adapter.instantiateItem(this, item);
        adapter.finishUpdate(this);
        adapter.setPrimaryItem(this, item, currentPage);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // The shown item and any index outside 0 to getCount() - 1 are ignored, and smoothScroll
        // has no effect.
        if (adapter == null || item == currentItem || item < 0 || item >= adapter.getCount()) {
            return;
        }
        // showPage runs before currentItem changes because it destroys the old page by its old
        // index.
        showPage(item);
        currentItem = item;
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }
}
