/*
 * Lays out BottomBarTab views in the order they are added and keeps track of which one is
 * selected. The click listener that addItem installs on each tab moves the selected state, updates
 * currentPosition and then calls the listener. setCurrentItem goes through the same listener by
 * performing a click. A tab's position always equals its index in tabs, which the listener relies
 * on to find the tab that was selected before.
 */
package com.brabevel.view.BottomBar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部栏：横向等分排列的 BottomBarTab，点击切换选中的 tab 并回调 OnTabSelectedListener。
 * 第一个加入的 tab 初始为选中状态。
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Returns this so that addItem calls can be chained.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tab.getTabPosition();
                // Clicking the tab that is already selected changes no state and only reports
                // onTabReselected.
                if (currentPosition == position) {
                    if (listener != null) {
                        listener.onTabReselected(position);
                    }
                    return;
                }
                int prePosition = currentPosition;
                // prePosition is a tab's own index, because positions are handed out from
                // tabs.size() just before each add.
                tabs.get(prePosition).setSelected(false);
                tab.setSelected(true);
                currentPosition = position;
                if (listener != null) {
                    // Both callbacks run after the selected flags and currentPosition are already
                    // updated, with onTabUnselected first.
                    listener.onTabUnselected(prePosition);
                    listener.onTabSelected(position, prePosition);
                }
            }
        });
        tab.setTabPosition(tabs.size());
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tab);
        tabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        listener = onTabSelectedListener;
    }

    /**
     * 切换到 position 的 tab，和点击它一样回调监听；点击放到消息队列中，在当前的初始化完成后执行
     */
    public void setCurrentItem(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                // Going through performClick gives the same callbacks as a user tap; a position
                // that is already current only gives onTabReselected. A position outside the tabs
                // throws IndexOutOfBoundsException when the runnable runs.
                tabs.get(position).performClick();
            }
        });
    }

    /**
     * Starts at 0, matching the first tab, which setTabPosition(0) marks as selected.
     */
    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public BottomBarTab getItem(int index) {
        return tabs.get(index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
