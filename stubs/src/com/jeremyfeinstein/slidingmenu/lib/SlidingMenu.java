package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's side menu: it holds the activity's content and, on top
 * of it at the left, the menu layout, which b() shows or hides. No gestures or animation.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout behind;
    private final View shadow;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        shadow = new View(context);
        behind.setVisibility(GONE);
        shadow.setVisibility(GONE);
    }

    public void setMode(int mode) {
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackgroundResource(resId);
    }

    public void setShadowWidth(int width) {
        shadow.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBehindWidth(int width) {
        behind.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    public void setBehindOffset(int offset) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setTouchModeAbove(int mode) {
    }

    /** Moves the activity's content into this view and puts this view in its place. */
    public void a(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            addView(child);
        }
        addView(behind);
        addView(shadow);
        content.addView(this);
    }

    public void setMenu(int layoutId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, behind, true);
    }

    /** Shows the menu, or hides it when it shows. */
    public void b() {
        int visibility = c() ? GONE : VISIBLE;
        behind.setVisibility(visibility);
        shadow.setVisibility(visibility);
        if (visibility == VISIBLE) {
            ((LayoutParams) shadow.getLayoutParams()).leftMargin = behind.getLayoutParams().width;
            shadow.requestLayout();
        }
    }

    /** Whether the menu shows. */
    public boolean c() {
        return behind.getVisibility() == VISIBLE;
    }
}
