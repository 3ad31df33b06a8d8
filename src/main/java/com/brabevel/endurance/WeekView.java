/*
 * Lays out one week as a row of equal-width DayViews and forwards their clicks while recording the
 * clicked position. The page width and the last-clicked position are static, so every week shares
 * them: WeekScroll sets parentWidth during layout, and the selected weekday carries over from week
 * to week. init must run before the other methods, and isThisWeek expects at least seven days.
 */
package com.brabevel.endurance;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 周 日的集合
 * 
 */
public class WeekView extends LinearLayout
{
  private DayView.OnDayClickListener mDayClicker;

  /**
   * Written by WeekScroll.onLayout; each WeekView takes it as its own width.
   */
  public static int parentWidth;
  
  public int start = 1;

  /**
   * -1 means no day has been chosen yet; isThisWeek sets it to today's position while it is still
   * -1.
   */
  public static int lastClickPosition = -1; // 记录本周下点击到哪一个DayView的位置

  public WeekView(Context context) {
    super(context);
  }

  public WeekView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private ArrayList<DayView> dayViews = new ArrayList<DayView>();

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus)
  {
    super.onWindowFocusChanged(hasWindowFocus);
    // Each week is sized to exactly one page width, so the page index times parentWidth gives its
    // scroll offset.
    setLayoutParams(new LayoutParams(parentWidth, LayoutParams.WRAP_CONTENT));
  }

  public void init(List<Day> days)
  {
    for (Day d : days) { // 新建默认的dateView
      DayView dv = new DayView(getContext());
      dv.day = d;
      // The listener in place at this moment is used; setDayClickListener later replaces it on
      // every DayView.
      dv.setOnClickListener(mDayClicker);
      // A zero width with weight 1 splits the row equally among the days.
      LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.f);
      dv.setLayoutParams(lp);

      dayViews.add(dv);
      this.addView(dv);// 添加dateView到weekView去
    }
  }

  /**
   * 设置所有子元素的DayClick监听器，当被点击时
   * 
   * @param listener
   */
  public void setDayClickListener(final DayView.OnDayClickListener listener)
  {
    this.mDayClicker = new DayView.OnDayClickListener()
    {
      @Override
      public void onDayClick(DayView dayview)
      {
        // The position is recorded before forwarding, so a later setSelectDay on any week selects
        // the same weekday.
        lastClickPosition = dayViews.indexOf(dayview);
        listener.onDayClick(dayview);
      }
    };

    for (DayView d : dayViews) {
      if (d != null) {
        d.setOnClickListener(mDayClicker);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec,
                           int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

 // 当前是否是本周
 public boolean isThisWeek() {
    for (int i=0;i<7;i++) {
      DayView d = dayViews.get(i);
      if (d != null && d.isToday()) {
        if (lastClickPosition == -1) lastClickPosition = i;
        return true;
      }
    }
    return false;
  }

  /**
   * 设置指定序号的DayView(上次所选择的)为点击状态
   */
  public void setSelectDay()
  {
    // The range check skips -1 and any position beyond this week's day count.
    if (lastClickPosition >= 0 && lastClickPosition < dayViews.size()) {
      dayViews.get(lastClickPosition).performClick();
    }
  }

}
