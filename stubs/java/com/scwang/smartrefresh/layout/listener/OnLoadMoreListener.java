/*
 * Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (com.scwang.smartrefresh.layout.listener), a
 * library no registry serves. Called when loading more starts (user pull-up or reaching the end).
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
