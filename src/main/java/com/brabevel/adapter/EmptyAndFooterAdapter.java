/*
 * Adds two synthetic rows to the base adapter. With no data items the list is a single empty-page
 * row; otherwise it is the data rows followed by an optional footer. getItemCount and
 * getItemViewType decide the kind of each row from getDataItemCount. getLayoutId and
 * onCreateViewHolder map the reserved negative types to their own layouts and holders, and
 * onBindViewHolder gives data only to data rows.
 */
package com.brabevel.adapter;

import android.view.View;

import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 带空数据页和底部栏的Adapter：没有数据时只显示一条空数据布局，
 * 有数据时显示getDataItemCount()条数据，isHaveFoot()为true时在最后加一条底部布局
 */
public abstract class EmptyAndFooterAdapter<T> extends BaseRecyclerViewAdapter<T> {

    /**
     * These types are negative so they do not clash with type 0 from setLayoutId.
     */
    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_FOOTER = -2;

    public EmptyAndFooterAdapter() {
        super();
    }

    public EmptyAndFooterAdapter(List<T> list) {
        super(list);
    }

    public abstract int getEmptyLayoutId();

    public abstract int getFooterLayoutId();

    /**
     * 数据条目的ViewHolder
     */
    public abstract BaseRecyclerViewHolder<T> onCreateEFViewHolder(View view, int viewType);

    /**
     * 数据条目的类型（0为setLayoutId的布局，其它为addItemType登记的布局）
     */
    public int getEFItemViewType(int position) {
        return 0;
    }

    /**
     * 显示的数据条数
     */
    public int getDataItemCount() {
        // An override can show fewer rows than the data holds, and every row count and index check
        // in this class goes through this method.
        return getData().size();
    }

    protected boolean isHaveFoot() {
        return true;
    }

    /**
     * position是否为数据条目（不是空数据页或底部栏）
     */
    public boolean isDataIndex(int position) {
        return position >= 0 && position < getDataItemCount();
    }

    private boolean isEmpty() {
        return getDataItemCount() == 0;
    }

    public EmptyViewHolder getEmptyViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    public FooterViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return 1;
        }
        // For example, three items with a footer give four rows: positions 0 to 2 are data and 3
        // is the footer. No items give one row, whatever isHaveFoot returns.
        return getDataItemCount() + (isHaveFoot() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return TYPE_EMPTY;
        }
        // Once the list is known to be non-empty, any position that is not a data row is past the
        // data, which makes it the footer.
        if (!isDataIndex(position)) {
            return TYPE_FOOTER;
        }
        return getEFItemViewType(position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Reserved types are resolved first because the base lookup would fall back to the default
        // layout.
        if (viewType == TYPE_EMPTY) {
            return getEmptyLayoutId();
        }
        if (viewType == TYPE_FOOTER) {
            return getFooterLayoutId();
        }
        return super.getLayoutId(viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public BaseRecyclerViewHolder<T> onCreateViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // Raw casts are needed because these holders are typed on Object, not T.
            return (BaseRecyclerViewHolder) getEmptyViewHolder(view);
        }
        if (viewType == TYPE_FOOTER) {
            return (BaseRecyclerViewHolder) getFooterViewHolder(view);
        }
        return onCreateEFViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<T> holder, final int position) {
        if (isDataIndex(position)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // Empty and footer rows get null data. Their clicks call click directly with the bound
        // position, so only a subclass override sees them; clickIndex and the listener are not
        // involved.
        holder.onBindViewHolder(null, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v, position);
            }
        });
    }

    /**
     * 空数据页
     */
    public static class EmptyViewHolder extends BaseRecyclerViewHolder<Object> {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(Object data, int position) {
        }
    }

    /**
     * 底部栏
     */
    public static class FooterViewHolder extends BaseRecyclerViewHolder<Object> {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(Object data, int position) {
        }
    }
}
