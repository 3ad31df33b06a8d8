/*
 * Stand-in for zhy's TagAdapter (com.zhy.view.flowlayout, flowlayout-lib), a library no registry serves.
 * Gives TagFlowLayout its tags: the data, a view per tag, and the selection callbacks.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The view showing one tag. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position was selected. */
    public void onSelected(int position, View view) {
    }

    /** The tag at position was unselected. */
    public void unSelected(int position, View view) {
    }
}
