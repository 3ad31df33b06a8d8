package com.brabevel.endurance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brabevel.R;

/**
 * The endurance page's ring: the share of the day's task done as an arc (0 to 360 degrees), with
 * the minutes learnt in the middle.
 */
public class ScheduleCircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mAngle;
    private String mText = "";

    public ScheduleCircleProgressView(Context context) {
        this(context, null);
    }

    public ScheduleCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param angle 0 to 360, the share of the task done
     * @param text  shown in the middle
     */
    public void setProgress(int angle, String text) {
        mAngle = Math.max(0, Math.min(360, angle));
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14f;
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        mOval.set(left, top, left + size - stroke, top + size - stroke);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(getResources().getColor(R.color.schedule_progress_gray));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(getResources().getColor(R.color.schedule_blue));
        canvas.drawArc(mOval, -90, mAngle, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4f);
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(mText, getWidth() / 2f, y, mPaint);
    }
}
