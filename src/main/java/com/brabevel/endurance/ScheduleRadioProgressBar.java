/*
 * Draws a horizontal day-progress bar: a gray track whose rounded ends have a radius of half the
 * view height, then a blue segment for the learned share of the track, with blue circles at its
 * start and at its current tip. setDay stores the learned and total day counts and invalidates the
 * view to redraw it.
 */
package com.brabevel.endurance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.brabevel.R;

public class ScheduleRadioProgressBar extends View {


    /**
     * 当前学习了多少天
     */
    private int mLearnDays = 0;
    /**
     * 预计计划要多少天学完
     */
    private int mTotalDays = 45;

    public ScheduleRadioProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleRadioProgressBar(Context context) {
        this(context, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.schedule_progress_gray));
        paint.setStyle(Paint.Style.FILL);
        int w = getWidth();

        int radius = getHeight() / 2;
        // The track runs from radius to w - radius and fills the middle quarter of the height,
        // from 3/8 to 5/8.
        Rect rect = new Rect(radius, getHeight() * 3 / 8, w - radius, getHeight() * 5 / 8);
        canvas.drawRect(rect, paint);
        canvas.drawCircle(w - radius, radius, radius, paint);
        int learnStickLen = 0;
        if (mTotalDays > 0) {
            // Multiplying before dividing keeps integer precision: with w=400 and h=40 the radius
            // is 20 and the track 360 px, so 15 of 45 days gives 15*360/45 = 120 px. A total of 0
            // or less leaves the segment empty.
            learnStickLen = mLearnDays * (w - radius * 2) / mTotalDays;
        }
        paint.setColor(getResources().getColor(R.color.schedule_blue));
        canvas.drawRect(new Rect(radius, getHeight() * 3 / 8, radius + learnStickLen, getHeight() * 5 / 8), paint);
        canvas.drawCircle(radius, radius, radius, paint);
        // This circle marks the progress point at the end of the blue segment.
        canvas.drawCircle(radius + learnStickLen, radius, radius, paint);
    }

    /**
     * 设置学了几天，和预计学完多少天
     *
     * @param learnDay
     * @param totalDay
     */
    public void setDay(int learnDay, int totalDay){
        this.mLearnDays = learnDay;
        this.mTotalDays = totalDay;
        invalidate();
    }
}
