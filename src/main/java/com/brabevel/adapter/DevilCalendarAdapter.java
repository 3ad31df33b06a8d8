/*
 * Builds a calendar of day cells for a date range, merging a record list into the generated days:
 * getCalendarBean returns the record for the requested day or a blank bean. A forward-only cursor
 * walks the records, so they must be sorted by day and days must be requested in ascending order.
 * Each cell marks the begin and end days with tip icons. It picks a background and text colour by
 * comparing the day with the begin, end and current dates and by the record's result status.
 */
package com.brabevel.adapter;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.calendar.DevilCalendarBean;

import java.util.List;

public class DevilCalendarAdapter extends BaseCalendarAdapter<DevilCalendarBean> {
    private String beginDate;
    private List<DevilCalendarBean> recordList;

    public DevilCalendarAdapter(String beginDate, String endDate, String nowDate, String dataThreeMonthStart, List<DevilCalendarBean>
            recordList) {
        // The parent gets dataThreeMonthStart as its start rather than beginDate; beginDate is
        // kept here only for the tip and band tests.
        super(dataThreeMonthStart, endDate, nowDate);
        this.beginDate = beginDate;
        this.recordList = recordList;
        setLayoutId(R.layout.item_devil_calendar);
    }

    /**
     * Never reset in this class, so a second pass over the same days finds no records.
     */
    private int recordIndex = 0;

    @Override
    public DevilCalendarBean getCalendarBean(int y, int m, int d) {
        // Only the record at the cursor is compared. With records for days 3 and 5, asking for day
        // 3 returns the first and advances, day 4 gets a blank bean, and day 5 matches the second.
        // A record whose day is never requested, or is requested out of order, blocks every later
        // match.
        if (recordList != null && recordList.size() > 0 && recordIndex < recordList.size()) {
            DevilCalendarBean task = recordList.get(recordIndex);
            if (compareTo(String.format("%s-%s-%s", y, m, d), task.getDay()) == 0) {
                recordIndex++;
                return task;
            }
        }
        return new DevilCalendarBean(y, m, d);
    }

    @Override
    public BaseRecyclerViewHolder<DevilCalendarBean> onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public List<DevilCalendarBean> getDataList() {
        return recordList;
    }

    class ViewHolder extends BaseRecyclerViewHolder<DevilCalendarBean> {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_tip)
        ImageView ivTip;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.iv_pre)
        ImageView ivPre;
        @BindView(R.id.cl_item)
        ConstraintLayout clItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(DevilCalendarBean day, int position) {
            // A null bean is a padding cell; INVISIBLE keeps its grid slot.
            if (day == null) {
                clItem.setVisibility(View.INVISIBLE);
            } else {
                clItem.setVisibility(View.VISIBLE);
                tvDate.setText(day.getShowDay());
                // Grey is set on every bind because later branches may have switched a reused
                // holder to white.
                tvDate.setTextColor(Color.parseColor("#b1b1b8"));
                //开始日期
                if (compareTo(beginDate, day.getDay()) == 0) {
                    ivTip.setVisibility(View.VISIBLE);
                    ivTip.setImageResource(R.drawable.camp_calendar_status_start);
                } else if (compareTo(getEndDate(), day.getDay()) == 0) {
                    ivTip.setVisibility(View.VISIBLE);
                    ivTip.setImageResource(R.drawable.camp_calendar_status_end);
                } else {
                    ivTip.setVisibility(View.GONE);
                }
                // Cells fall into three bands against beginDate and the end date. The -1 band gets
                // no background and shows the pre marker only for status 1. The band between begin
                // and end gets a background, and all other cells are left bare.
                if (compareTo(beginDate, day.getDay()) == -1) {
                    ivBg.setVisibility(View.GONE);
                    if (day.getResultStatus() == 1)
                        ivPre.setVisibility(View.VISIBLE);
                    else
                        ivPre.setVisibility(View.GONE);
                } else if (compareTo(beginDate, day.getDay()) >= 0 && compareTo(getEndDate(), day.getDay()) <= -1) {
                    //有效日期
                    ivBg.setVisibility(View.VISIBLE);
                    // Inside the band the current date decides the background. A positive
                    // comparison uses the future background. Zero is today and shows status 1 or 2
                    // in white, or else the future background. A negative comparison paints status
                    // 1, 0 or 2 with white text.
                    ivPre.setVisibility(View.GONE);
                    //未来
                    if (compareTo(getNowDate(), day.getDay()) > 0) {
                        ivBg.setImageResource(R.drawable.camp_calendar_bg_future);
                    } else if (compareTo(getNowDate(), day.getDay()) == 0) {
                        if (day.getResultStatus() == 1) {
                            ivBg.setImageResource(R.drawable.camp_calendar_bg_complete);
                            tvDate.setTextColor(Color.parseColor("#FFFFFF"));
                        } else if (day.getResultStatus() == 2) {
                            ivBg.setImageResource(R.drawable.camp_calendar_bg_leave);
                            tvDate.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            ivBg.setImageResource(R.drawable.camp_calendar_bg_future);
                        }
                    } else {
                        if (day.getResultStatus() == 1) {
                            ivBg.setImageResource(R.drawable.camp_calendar_bg_complete);
                        } else if (day.getResultStatus() == 0) {
                            ivBg.setImageResource(R.drawable.camp_calendar_bg_unfinished);
                        } else if (day.getResultStatus() == 2) {
                            ivBg.setImageResource(R.drawable.camp_calendar_bg_leave);
                        }
                        tvDate.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                } else {
                    ivBg.setVisibility(View.GONE);
                    ivPre.setVisibility(View.GONE);
                }
            }
        }
    }
}
