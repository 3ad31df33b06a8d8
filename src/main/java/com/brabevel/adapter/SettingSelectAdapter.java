/*
 * Shows a single-choice list of names in a ListView, where nowIndex marks the one row that shows
 * the check icon. Tapping a row moves nowIndex there, reports the index through SelectListener and
 * redraws every row, so only the new row stays checked. Row views are recycled through a holder
 * kept in each view's tag.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;

import java.util.List;

/**
 * 词库选择列表适配器
 */

public class SettingSelectAdapter extends BaseAdapter {

    private List<String> list;

    private Context context;

    private int nowIndex;

    private SelectListener listener;

    /**
     * nowIndex may be any int, and a value outside 0..size-1 leaves no row checked. The listener
     * is called without a null check, so it must be non-null before any tap.
     */
    public SettingSelectAdapter(Context context, List<String> list, int nowIndex, SelectListener listener){
        this.context = context;
        this.list = list;
        this.nowIndex = nowIndex;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder vh = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_select_setting, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        String bookName = list.get(i);
        // Only the displayed text gets the suffix; the listener still receives the plain index.
        if (bookName.equals("全能达人")) {
            bookName = "全能达人（推荐）";
        }
        vh.tv_bookname.setText(bookName);
        if (nowIndex == i) {
            vh.iv_selected.setVisibility(View.VISIBLE);
        } else {
            vh.iv_selected.setVisibility(View.GONE);
        }
        // A new listener is set on each getView, so a recycled view reports its current position i
        // rather than the one it was built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNowIndex(i);
                listener.select(i);
                notifyDataSetChanged();
            }
        });
        return view;
    }


    private class ViewHolder {
        private TextView tv_bookname;
        private ImageView iv_selected;

        ViewHolder(View rootView) {
            tv_bookname = rootView.findViewById(R.id.tv_bookname);
            iv_selected = rootView.findViewById(R.id.iv_selected);
        }
    }

    public interface SelectListener {
        void select(int index);
    }

    public int getNowIndex() {
        return nowIndex;
    }

    public void setNowIndex(int nowIndex) {
        this.nowIndex = nowIndex;
    }
}
