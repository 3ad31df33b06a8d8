/*
 * Builds one entry per calendar day for the study-partner calendar and renders each entry as a
 * cell. getCalendarBean sets three flags on an entry by comparing its day with the dates held in
 * the adapter. The holder then turns those flags into a text colour and a cell background, and
 * draws null entries as blank cells.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.calendar.DeskmateCalendarInfo;

/**
 * 学习希望日历
 */
public class PartnerCalendarAdapter extends BaseCalendarAdapter<DeskmateCalendarInfo> {

    /**
     * 学习伙伴开始日期
     */
    private String beginDate;
    /**
     * 学习伙伴坚持的最远时间
     */
    private String holdDate;


    public PartnerCalendarAdapter(String nowDate, String beginDate, String startDate, String holdDate) {
        super(nowDate, startDate);
        this.beginDate = beginDate;
        this.holdDate = holdDate;
        setLayoutId(R.layout.item_calendar_deskmate);
    }

    @Override
    public DeskmateCalendarInfo getCalendarBean(int year, int month, int dayOfMonth) {
        DeskmateCalendarInfo calendarBean = new DeskmateCalendarInfo(year, month, dayOfMonth);
        String day = calendarBean.getDay();
        calendarBean.setNext(compareTo(getNowDate(), day) == 1);

        // A null holdDate leaves every day unfinished, so highlighted days then all get the
        // default background.
        calendarBean.setFinish(holdDate != null && compareTo(holdDate, day) != 1);
        // A day is highlighted only when its comparison with the start date returns exactly 1 and
        // its comparison with the end date does not. Any other result from the start comparison
        // leaves the day plain.
        calendarBean.setShowBg(compareTo(getStartDate(), day) == 1 && compareTo(getEndDate(), day) != 1
        );
        return calendarBean;
    }

    @Override
    public BaseRecyclerViewHolder<DeskmateCalendarInfo> onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * The class is inner, not static, so that it can call the enclosing adapter's getColor.
     */
    class ViewHolder extends BaseRecyclerViewHolder<DeskmateCalendarInfo> {
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.cl_item)
        ConstraintLayout clItem;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void onBindViewHolder(DeskmateCalendarInfo calendarBean, int position) {
            // INVISIBLE, unlike GONE, keeps the blank cell's space, so the grid stays aligned.
            if (calendarBean == null) {
                tvDay.setVisibility(View.INVISIBLE);
                clItem.setBackground(null);
            } else {
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(calendarBean.getShowDay());
                // Grey is reset on every bind, so a recycled holder that last showed a white
                // finished day does not carry that colour over. Only finished, highlighted days
                // switch the text to white.
                tvDay.setTextColor(PartnerCalendarAdapter.this.getColor(R.color.col_b1b1b8));
                if (calendarBean.isShowBg()) {
                    if (calendarBean.isFinish()) {
                        clItem.setBackgroundResource(R.drawable.me_deskmate_calendar_bg_active);
                        tvDay.setTextColor(PartnerCalendarAdapter.this.getColor(R.color.white));
                    } else {
                        clItem.setBackgroundResource(R.drawable.me_deskmate_calendar_bg_default);
                    }
                } else {
                    // The background is cleared explicitly because a recycled cell may still hold
                    // a drawable from an earlier day.
                    clItem.setBackground(null);
                }

            }
        }
    }
}
