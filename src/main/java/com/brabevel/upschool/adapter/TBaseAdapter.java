package com.brabevel.upschool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a data list: subclasses give the item view (doGetView) and fill it
 * (initView).
 */
public abstract class TBaseAdapter<T> extends BaseAdapter {
    protected List<T> datas;

    public TBaseAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = doGetView(position, convertView, parent);
        initView(itemView, getItem(position), position);
        return itemView;
    }

    /** The item view: convertView reused, or a new one. */
    protected abstract View doGetView(int position, View convertView, ViewGroup parent);

    /** Shows the item's data in its view. */
    protected abstract void initView(View itemView, T mData, int position);
}
