/*
 * Backs a ListView of shell-count records. Each row inflates item_coin_detail once and keeps its
 * three TextViews in a ViewHolder stored in the row's tag. When a row is reused, only its texts
 * are reset from the Shell at that position. The list is held by reference, as it was passed in.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.Shell;

import java.util.List;

/**
 * 蜗牛壳明细列表：每行显示原因、时间和变动数量（获得的带+号）
 */
public class CoinDetailAdapter extends BaseAdapter {
    private Context context;
    private List<Shell> shells;

    public CoinDetailAdapter(Context context, List<Shell> shells) {
        this.context = context;
        this.shells = shells;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are not asked for any rows.
        return shells == null ? 0 : shells.size();
    }

    @Override
    public Object getItem(int position) {
        return shells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coin_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Shell shell = shells.get(position);
        viewHolder.tvDescription.setText(shell.getDescription());
        viewHolder.tvRecordDate.setText(shell.getRecordDate());
        int num = shell.getShellNum();
        // Only positive amounts get a "+": 5 shows "+5", 0 shows "0" and -3 shows "-3".
        viewHolder.tvNum.setText(num > 0 ? "+" + num : String.valueOf(num));
        return convertView;
    }

    private class ViewHolder {
        private TextView tvDescription;
        private TextView tvRecordDate;
        private TextView tvNum;

        ViewHolder(View view) {
            tvDescription = (TextView) view.findViewById(R.id.tv_coin_description);
            tvRecordDate = (TextView) view.findViewById(R.id.tv_coin_record_date);
            tvNum = (TextView) view.findViewById(R.id.tv_coin_num);
        }
    }
}
