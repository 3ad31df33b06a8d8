/*
 * Lists deposit records, labelling each one by its type string and printing amounts with two
 * decimals. DEDUCT rows get a minus sign, a red count and a remaining-balance line. Every other
 * type clears that line and restores the count colour the holder captured from the layout at
 * creation, so recycled rows do not stay red.
 */
package com.brabevel.adapter.devil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.bean.devil.DevilDepositRecordBean;

import java.text.DecimalFormat;
import java.util.List;

public class DevilDepositRecordAdapter extends RecyclerView.Adapter<DevilDepositRecordAdapter.ViewHolder> {

    private Context mContext;

    private List<DevilDepositRecordBean> mDevilDepositRecordBeans;

    private static final String PAYMENT = "PAYMENT";
    private static final String DEDUCT = "DEDUCT";
    private static final String REFUND = "REFUND";

    public DevilDepositRecordAdapter(Context context, List<DevilDepositRecordBean> devilDepositRecordBeans) {
        mContext = context;
        mDevilDepositRecordBeans = devilDepositRecordBeans;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters from the XML are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deposit_record, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DevilDepositRecordBean devilDepositRecordBean = mDevilDepositRecordBeans.get(position);
        setDepositTypeText(holder.tvDepositType, devilDepositRecordBean.getType());
        holder.tvDate.setText(devilDepositRecordBean.getRecordDate());

        // The pattern "#.00" always prints two decimals but can drop the leading zero: 5 gives
        // "5.00", while 0.5 gives ".50".
        DecimalFormat df = new DecimalFormat("#" + ".00");
        if (DEDUCT.equals(devilDepositRecordBean.getType())) {
            holder.tvRemainDeposit.setText("剩余：" + String.format("%.2f", devilDepositRecordBean.getRevisedAmount()));
            holder.tvCount.setText("-" + df.format(devilDepositRecordBean.getAmount()));
            holder.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.col_D73156));
        } else {
            holder.tvRemainDeposit.setText("");
            holder.tvCount.setText(df.format(devilDepositRecordBean.getAmount()));
            holder.tvCount.setTextColor(holder.countColors);
        }

    }

    @Override
    public int getItemCount() {
        return mDevilDepositRecordBeans.size();
    }

    private void setDepositTypeText(TextView tv, String type) {
        // A switch on a String throws NullPointerException if type is null. Any type other than
        // the three constants leaves the TextView's current text unchanged.
        switch (type) {
            case PAYMENT:
                tv.setText("契约金");
                break;
            case DEDUCT:
                tv.setText("未完成打卡任务扣款");
                break;
            case REFUND:
                tv.setText("契约金返还");
                break;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDepositType;
        TextView tvCount;
        TextView tvDate;
        TextView tvRemainDeposit;
        ColorStateList countColors;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured once, before any bind can change it, so non-DEDUCT rows can undo the red
            // colour set by an earlier DEDUCT bind.
            countColors = tvCount.getTextColors();
        }
    }

}
