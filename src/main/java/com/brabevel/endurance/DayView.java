/*
 * Draws one Day as a calendar cell: weekday, day of month, time in minutes, and a level label on
 * days that start a new level. Colours come from comparing the date with WeekData.today. A single
 * selection is kept across all cells through a static reference, updated on clicks and on attach
 * and detach. day must be set before the first measure or loadView.
 */
package com.brabevel.endurance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;

public class DayView extends LinearLayout {

    public static final int COLOR_AFTER = 0xffA7A7A7;
    public static final int COLOR_BOFORE = 0xff4873D9;
    public Day day;
    public boolean isChecked = false;
    private LinearLayout mLayDay;
    /**
     * Shared by every DayView. It is cleared on detach so a removed cell does not stay selected.
     */
    private static DayView sLastCheckedItem;
    private OnClickListener mDayClicker;

    public DayView(Context context)
    {
        super(context);
        initView();
    }

    public DayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    /**
     * This plain listener bypasses the selection logic in the OnDayClickListener overload.
     */
    public void setDayClickListener(OnClickListener l)
    {
        mDayClicker = l;
        setOnClickListener(mDayClicker);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Restores a cell that was already checked as the selection, but only when no selection is
        // recorded.
        if (isChecked && sLastCheckedItem == null)
            sLastCheckedItem = this;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        if (sLastCheckedItem == this)
            sLastCheckedItem = null;
        super.onDetachedFromWindow();
    }

    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.endurance_day_view, this);
        // This runs from the constructors, so mDayClicker is still null here.
        setOnClickListener(mDayClicker);
        mLayDay = (LinearLayout)findViewById(R.id.lnl_day);
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    private void setStyle()
    {
        TextView tlevel = (TextView) findViewById(R.id.txv_e_level);
        TextView tWeek = (TextView) findViewById(R.id.txv_e_week);
        TextView tDay = (TextView) findViewById(R.id.txv_e_day);
        TextView tTime = (TextView) findViewById(R.id.txv_e_time);
        tWeek.setText(day.getWeekDay());
        tDay.setText(String.valueOf(day.date.getDate()));
        // Time is shown in whole minutes. For example 1800 shows "30" and 90 shows "1".
        tTime.setText(String.valueOf(day.time / 60));
        if(day.date.after(WeekData.today)) {
            tDay.setTextColor(COLOR_AFTER);
            tTime.setTextColor(COLOR_AFTER);
            tlevel.setTextColor(COLOR_AFTER);
        } else if (!day.date.before(WeekData.today)) {
            tDay.setTextColor(Color.WHITE);
            tTime.setTextColor(Color.WHITE);
            tlevel.setTextColor(Color.WHITE);
            reloadBackground();
        }

        if(day.isNewLevel)
        {
            tlevel.setVisibility(VISIBLE);
            tlevel.setText(day.level);
            // If the label and the time together do not fit within the row width minus 20, the
            // time text shrinks to size 10.
            if(tlevel.getMeasuredWidth() + tTime.getMeasuredWidth() > mLayDay.getMeasuredWidth() - 20)
                tTime.setTextSize(10);
        }
        else
        {
            tlevel.setVisibility(INVISIBLE);
        }




    }

    public void loadView()
    {
        setStyle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Styling runs on every measure, so the cell always reflects the current day. This
        // requires day to be non-null before the first layout.
        setStyle();
    }

    public void setOnClickListener(final OnDayClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecks the previous cell before checking this one, so at most one cell shows
                // the click background.
                if (sLastCheckedItem != null && sLastCheckedItem != DayView.this) {
                    sLastCheckedItem.isChecked = false;
                    sLastCheckedItem.reloadBackground();
                }
                isChecked = true;
                reloadBackground();
                sLastCheckedItem = DayView.this;
                if (l != null)
                    l.onDayClick(DayView.this);

            }
        });
    }

    public void reloadBackground() {
        // Today always shows blue whatever isChecked says. Other days show the click or grey
        // background.
        if(!day.isToday()) {
            mLayDay.setBackgroundResource(isChecked ? R.drawable.endurance_day_click: R.drawable.endurance_day_gray);

        } else {
            mLayDay.setBackgroundResource(R.drawable.endurance_day_blue);

        }
    }

    public interface OnDayClickListener {
        void onDayClick(DayView dv);
    }

    public boolean isToday() {
        return day.isToday();
    }


}
