/*
 * Wraps the library's SwipeMenuBridge so listeners of TopSwipeRecyclerView see only the clicked
 * item's adapter position and menu direction.
 */
package com.brabevel.view.SwipeRecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

/**
 * 被点击的侧滑菜单项：所在 item 的位置和菜单方向（SwipeMenuRecyclerView.LEFT_DIRECTION 为 1，左侧菜单）
 */
public class TopSwipeMenuBridge {

    private final SwipeMenuBridge bridge;

    /**
     * Package-private, so only code in this package, such as TopSwipeRecyclerView's click wrapper,
     * creates one.
     */
    TopSwipeMenuBridge(SwipeMenuBridge bridge) {
        this.bridge = bridge;
    }

    public int getAdapterPosition() {
        return bridge.getAdapterPosition();
    }

    public int getDirection() {
        return bridge.getDirection();
    }
}
