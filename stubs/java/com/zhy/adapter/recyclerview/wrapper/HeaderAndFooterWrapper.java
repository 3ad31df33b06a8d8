/*
 * Stand-in for zhy's HeaderAndFooterWrapper (com.zhy.adapter.recyclerview.wrapper, base-rvadapter), a
 * library no registry serves. Written from the app's caller: wraps a RecyclerView adapter and shows the
 * header views added with addHeaderView above its rows.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return mHeaderViews.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View header = mHeaderViews.get(viewType);
        if (header != null) {
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeadersCount()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        // Counts only headers and inner rows. Unlike the library's wrapper, this stub has no
        // footers (no addFootView), and it gives headers no full span in grid layouts.
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }
}
