/*
 * Lists money records, one row per record, showing each record's date and description as plain
 * text.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.deskmate.DeskmateMoneyRecordBean;

public class DeskmateMoneyRecordAdapter extends BaseRecyclerViewAdapter<DeskmateMoneyRecordBean> {
    public DeskmateMoneyRecordAdapter() {
        setLayoutId(R.layout.item_deskmate_money_record);
    }

    @Override
    public BaseRecyclerViewHolder<DeskmateMoneyRecordBean> onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * The holder is static, so unlike the other adapters' holders it cannot reach adapter state.
     */
    static class ViewHolder extends BaseRecyclerViewHolder<DeskmateMoneyRecordBean> {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both texts are set straight from the bean with no formatting; a null getter result
         * leaves the text view empty.
         */
        @Override
        public void onBindViewHolder(DeskmateMoneyRecordBean deskmateMoneyRecordBean, int position) {
            tvTime.setText(deskmateMoneyRecordBean.getRecordDate());
            tvStatus.setText(deskmateMoneyRecordBean.getRecordDes());
        }
    }

}
