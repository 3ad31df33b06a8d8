/*
 * Gives every list position the one layout passed to the constructor and reuses a recycled view
 * when one is passed in. initView is empty here, so rows show the inflated layout unless a
 * subclass binds data into them.
 */
package com.brabevel.upschool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单条item的适配器
 * @param <T>
 */
public class SingleBaseAdapter<T> extends TBaseAdapter<T> {
    private int itemLayoutId;

    public SingleBaseAdapter(int itemLayoutId, List<T> datas) {
        super(datas);
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    protected View doGetView(int position, View convertView, ViewGroup parent) {
        // parent supplies the layout params, and with attachToRoot false the row is not added to
        // it.
        if (null == convertView) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(itemLayoutId, parent, false);
        } else {
            return convertView;
        }
    }

    @Override
    protected void initView(View itemView, T mData, int position) {

    }
}
