/*
 * Adapter for a single-choice list of NewChooseInfo titles, built on BaseRecyclerViewAdapter with
 * item_new_choose rows and automatic refresh of the clicked item. Each bind picks a rounded
 * background from the row's place in the list, marks the clicked row, and adds a plus icon to VIP
 * entries. When titleStyle is 1, the first row is drawn as a smaller, grey, disabled heading.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.NewChooseInfo;

import java.util.List;

public class NewChooseAdapter extends BaseRecyclerViewAdapter<NewChooseInfo> {

    /**
     * title样式
     * <p>
     * 0 常规
     * 1 首位非个人
     */
    private int titleStyle = 0;

    public NewChooseAdapter() {
        // Passes null to the list constructor, which in turn passes -1 as the click index.
        this(null);
    }

    public NewChooseAdapter(List<NewChooseInfo> list) {
        this(list, -1);
    }

    /**
     * clickIndex goes to the base class; both shorter constructors pass -1.
     */
    public NewChooseAdapter(List<NewChooseInfo> list, int clickIndex) {
        super(list, clickIndex);
        setNeedAutoRefreshClickItem(true);
        setLayoutId(R.layout.item_new_choose);
    }

    public int getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
    }

    @Override
    public BaseRecyclerViewHolder<NewChooseInfo> onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseRecyclerViewHolder<NewChooseInfo> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.cl_body)
        ConstraintLayout clBody;
        @BindView(R.id.v_line)
        View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(NewChooseInfo data, int position) {
            // The check mark shows only on the row whose position equals the base adapter's click
            // index.
            setDisplay(ivChoose, position == getClickIndex());
            // A single row gets the single shape; otherwise the first, last and middle rows get
            // the top, bottom and center shapes. With 3 items, positions 0, 1 and 2 get top,
            // center and bottom.
            if (getItemCount() == 1) {
                clBody.setBackgroundResource(R.drawable.bg_choose_words_single);
            } else if (position == 0) {
                clBody.setBackgroundResource(R.drawable.bg_choose_words_top);
            } else if (position == getItemCount()-1) {
                clBody.setBackgroundResource(R.drawable.bg_choose_words_bottom);
            } else {
                clBody.setBackgroundResource(R.drawable.bg_choose_words_center);
            }

            tvTitle.setText(data.getTitle());
            if (data.isVip()) {
                // Both branches call the helper because a recycled view may earlier have shown a
                // VIP entry.
                setCompoundDrawable(tvTitle, R.drawable.icon_plus, 2);
            } else {
                setCompoundDrawable(tvTitle, -1, -1);
            }

            // Both branches set size, color and enabled state, so a recycled heading row's style
            // does not carry over into a normal row.
            if (position == 0 && titleStyle == 1) {
                // The size is in sp.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvTitle.setTextColor(getColor(R.color.col_94949b));
                // The heading row's body is disabled here, and every other row enables it again.
                clBody.setEnabled(false);
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvTitle.setTextColor(getColor(R.color.col_323640));
                clBody.setEnabled(true);
            }

            // The separator line is hidden only under the last row.
            setDisplay(vLine, position != getItemCount() - 1);
        }
    }
}
