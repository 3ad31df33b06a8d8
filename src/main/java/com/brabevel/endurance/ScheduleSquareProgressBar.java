/*
 * Draws a word-count bar for one book: a gray rounded bar across the middle third of the view,
 * then a learned bar and a grasped bar over it, each scaled as count times width over mTotalCount.
 * Each of the two bars gets a leader line and a label: the learned label hangs below the bar and
 * the grasped label sits above it. Before each label, changeOffset updates the shared hOffset and
 * hPaddingOffset fields and the paint's alignment, flipping the label to the left of its marker
 * when the marker is past half the width. The book name and total are then written inside the bar,
 * and setScheduleBookInfo replaces the default values and redraws.
 */
package com.brabevel.endurance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brabevel.R;

public class ScheduleSquareProgressBar extends View {


    /**
     * These offsets are reset on every draw and rewritten by changeOffset before each label.
     */
    private int hOffset;
    private int hPaddingOffset;
    private final float roundSize = 2f;

    /**
     * 书名
     */
    private String mBookName= "大学英语四级";
    /**
     * 书总词数
     */
    private int mTotalCount = 4533;
    /**
     * 学习多少个单词
     */
    private int mLearnCounts = 3533;
    /**
     * 此前学习的单词中，已经掌握好了的单词
     */
    private int mGraspCounts = 2803;

    public ScheduleSquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleSquareProgressBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.schedule_progress_gray));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);

        int w = getWidth();
        int h = getHeight();
        int wStickWidth = w;
        // The bar spans the middle third, from h/3 to 2h/3; with h=90 it runs from 30 to 60, and
        // labels use half its height, 15 px.
        int wStickHeight = h / 3;
        Rect mWhiteStick = new Rect(0, h / 3, wStickWidth, wStickHeight * 2);
        RectF rectF = new RectF(mWhiteStick);
        canvas.drawRoundRect(rectF, roundSize, roundSize, paint);
        int textSize = wStickHeight / 2;
        hOffset = textSize;
        hPaddingOffset = 4;
        // An mTotalCount of 0 draws an empty bar. Example with the defaults and w=900:
        // 3533*900/4533 gives 701 px.
        int learnStickLeng = mTotalCount == 0 ? 0 : mLearnCounts * getWidth() / mTotalCount;
        Rect mLearnStick = new Rect(0, h / 3, learnStickLeng, wStickHeight * 2);
        paint.setColor(getResources().getColor(R.color.schedule_learn_blue));
        canvas.drawRoundRect(new RectF(mLearnStick), roundSize, roundSize, paint);
        // The learned label hangs below the bar: a vertical line textSize px down from the bar's
        // tip, a horizontal line hOffset long, then the text past it.
        changeOffset(paint, textSize, 4, learnStickLeng);
        canvas.drawLine(learnStickLeng, wStickHeight * 2, learnStickLeng, wStickHeight * 2 + textSize, paint);
        canvas.drawLine(learnStickLeng, wStickHeight * 2 + textSize, learnStickLeng + hOffset, wStickHeight * 2 + textSize, paint);
        paint.setTextSize(textSize);
        canvas.drawText("已学习" + mLearnCounts + "词", hOffset + learnStickLeng + hPaddingOffset, wStickHeight * 2 + textSize * 3 / 2, paint);

        // Drawn over the learned bar, so the learned color stays visible only from sStickLen to
        // learnStickLeng.
        int sStickLen = mTotalCount == 0 ? 0 : mGraspCounts * getWidth() / mTotalCount;
        Rect mGraspStick = new Rect(0, wStickHeight, sStickLen, wStickHeight * 2);
        paint.setColor(getResources().getColor(R.color.schedule_blue));
        changeOffset(paint, textSize, 4, sStickLen);
        canvas.drawRoundRect(new RectF(mGraspStick), roundSize, roundSize, paint);
        // The grasped label mirrors the learned one but rises above the bar.
        canvas.drawLine(sStickLen, wStickHeight, sStickLen, wStickHeight - textSize, paint);
        canvas.drawLine(sStickLen, wStickHeight - textSize, sStickLen + hOffset, wStickHeight - textSize, paint);
        canvas.drawText("已掌握" + mGraspCounts + "词", hOffset + sStickLen + hPaddingOffset, wStickHeight - textSize * 2 / 3, paint);
        // The name and total use a larger size, 3/5 of the bar height, with the baseline at
        // wStickHeight + (wStickHeight + textSize) / 2 to sit inside the bar.
        textSize = wStickHeight * 3 / 5;
        int offsetHeight = (wStickHeight + textSize) / 2;
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(mBookName, 8, wStickHeight + offsetHeight, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("共" + mTotalCount + "词", getWidth() - 8, wStickHeight + offsetHeight, paint);
    }

    /**
     * 图形中，标记字符串的位置发生变化
     *
     * @param paint
     * @param textSize
     * @param sStickLen
     */
    private void changeOffset(Paint paint, int textSize, int padding, int sStickLen) {
        // Example: at width 900 a tip at 701 is past 450, so hOffset becomes -textSize, the
        // padding becomes -4, and right-aligned text ends left of the leader line.
        if (sStickLen > getWidth() / 2) {
            hOffset = -textSize;
            hPaddingOffset = -padding;
            paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            hOffset = textSize;
            hPaddingOffset = padding;
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /**
     * 设置整体的信息
     *
     * @param bookName           书名
     * @param totalWordsCounds   总单词数量
     * @param graspWordsCounts   已掌握
     * @param learnWordsCounts   已学习
     */
    public void setScheduleBookInfo(String bookName, int totalWordsCounds, int graspWordsCounts, int learnWordsCounts) {
        this.mBookName = bookName;
        this.mTotalCount = totalWordsCounds;
        // Equal counts are accepted; only fewer learned than grasped words throws.
        if (learnWordsCounts < graspWordsCounts) {
            //理论上来说，学习的单词数量应该是大于掌握的数量单词的
            throw new IllegalArgumentException("Learn Counts can not be small than Grasp Counts.");
        }
        this.mGraspCounts = graspWordsCounts;
        this.mLearnCounts = learnWordsCounts;
        invalidate();
    }
}
