/*
 * The callback TopSwipeRecyclerView calls for menu clicks on rows it does not block.
 */
package com.brabevel.view.SwipeRecyclerView;

/**
 * TopSwipeRecyclerView 的侧滑菜单点击监听
 */
public interface TopSwipeMenuItemClickListener {
    void onItemClick(TopSwipeMenuBridge menuBridge);
}
