/*
 * Stand-in for com.roughike.bottombar.BottomBar (no registry here serves it): only the members
 * the app calls. A horizontal bar whose tabs are its child views, told apart by their ids; the
 * selected tab is marked with View.setSelected.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    /**
     * Starts with no tab selected, while the library selects its default tab once its tabs are set
     * up.
     */
    private int currentPosition = -1;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> selectTabAtPosition(position));
        }
    }

    /** Selecting the selected tab again is a reselection. */
    public void selectTabAtPosition(int position) {
        if (position == currentPosition) {
            if (onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(getChildAt(position).getId());
            }
            return;
        }
        currentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(getChildAt(position).getId());
        }
    }

    /** shouldFireInitially: also tell the listener now of the tab already selected. */
    public void setOnTabSelectListener(OnTabSelectListener listener, boolean shouldFireInitially) {
        onTabSelectListener = listener;
        // So before any selection nothing fires here; the library fires for its current tab
        // whenever it has tabs.
        if (shouldFireInitially && currentPosition >= 0) {
            listener.onTabSelected(getChildAt(currentPosition).getId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int tabId);
    }

    public interface OnTabReselectListener {
        void onTabReSelected(int tabId);
    }
}
