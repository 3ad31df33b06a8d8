/*
 * Shows a horizontally paged strip of weeks. Each week is a WeekView held in mWeeks and served by
 * mAdapter to a HorizontalListView, alongside previous/next buttons, a month label, a hint label
 * and a back-to-today label. The first layout pass stores the view width in WeekView.parentWidth
 * and fills mWeeks from WeekData's default weeks; reload empties the list so that the next layout
 * fills it again. Navigation moves currIndex and scrolls the list to currIndex times parentWidth,
 * asking WeekData for one more week when it runs past either end. Day clicks pass through a
 * wrapper from setDayClickListener, which updates the labels and today's cached DayView before
 * calling the caller's listener.
 */
package com.brabevel.endurance;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示和切换周，层次为:WeekScroll->WeekView->DayView
 */
public class WeekScroll extends LinearLayout
{
  /**
   * Weeks in display order. A week's list position is also its page position, so inserting at the
   * front shifts every index by one.
   */
  private List<WeekView> mWeeks;

  private DayView.OnDayClickListener mDayClicker;

  private TextView mTxvMonth, mTxvHint, mTxvToday;

  private DayView mTodayView;// 缓存当天的DayView
  private WeekView mThisWeek;// 缓存包含当天的周
  private Day mSelectedDay;// 选择的日期
  /**
   * Source of further weeks. It stays null until initWeek has run, and addWeek reads it when
   * navigation runs past the loaded weeks.
   */
  private WeekData mData;

  public WeekScroll(Context context)
  {
    super(context);
    // Field initializers, including mAdapter and currIndex, have already run here, so initView can
    // bind the adapter and call reload.
    initView();
  }

  public WeekScroll(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  @Override
  protected void onDraw(android.graphics.Canvas canvas)
  {
    super.onDraw(canvas);
    Log.d("TWD", "WeekScroll onDraw");
  }

  private void initView()
  {
    mWeeks = new ArrayList<WeekView>();
    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    li.inflate(R.layout.endurance_week_scorll, this);
    LinearLayout preWeek = (LinearLayout) findViewById(R.id.lnl_e_week_before);
    preWeek.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View view)
      {
        scrollToWeek(false);
      }
    });

    LinearLayout nextWeek = (LinearLayout) findViewById(R.id.lnl_e_week_after);
    nextWeek.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View view)
      {
        scrollToWeek(true);
      }
    });

    mTxvMonth = (TextView) findViewById(R.id.txv_e_date);

    mTxvHint = (TextView) findViewById(R.id.txv_e_day_hit);

    mTxvToday = (TextView) findViewById(R.id.txv_e_today);// 点击时回到当前周
    mTxvToday.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View view)
      {
        scollToThisWeek();// 滚动到本周
        // mTodayView is set only when a day that is today is clicked through the wrapper built in
        // setDayClickListener.
        mTodayView.performClick();// 点击当天
      }
    });

    listview = (HorizontalListView) findViewById(R.id.listview);
    listview.setAdapter(mAdapter);
    
    // reload leaves mWeeks empty; the weeks are created later in onLayout, once the width is
    // known.
    reload();
  }

  // 列表为空时加载默认的几周WeekView，并滚动到本周
  public void initWeek()
  {
    // Only an empty list is filled, so layout passes after the first do nothing until reload
    // clears the list.
    if (mWeeks.size() == 0) {
      List<WeekView> list = new ArrayList<WeekView>();
      
      mData = WeekData.Inst();
      if (mData != null) {
        try {
          for (List<Day> days : mData.getDefault()) {
            if (days != null) {
              WeekView wv = new WeekView(getContext());
              wv.init(days);
              // isThisWeek may also set WeekView.lastClickPosition to today's position when no day
              // has been picked yet.
              if (wv.isThisWeek()) mThisWeek = wv;
              list.add(wv);
            }
          }
        }
        catch (Exception e) {
          // If getDefault fails partway, the weeks built before the failure are still added below.
          Log.e("error", "json parse error", e);
        }
      }
      
      mWeeks.addAll(list);
      scollToThisWeek();
    }
  }

  public void reload() {
    if (mWeeks != null) {
      for (WeekView wv : mWeeks) {
        wv.destroyDrawingCache();
      }
      mWeeks.clear();
    }
    // mThisWeek is not cleared here; initWeek replaces it only if one of the new default weeks
    // contains today.
    currIndex = 0;
    mTodayView = null;
    mSelectedDay = null;
    EnduranceData.today = null;// 重置缓存的Day对象

    // 主动让adapter重新获取数据源
    mAdapter.notifyDataSetInvalidated();
  }

  /**
   * 获取包含今天的周在列表中的位置
   */
  public int getTodayPosition() {
    // Returns -1 when mThisWeek is null or is not among the loaded weeks.
    return mWeeks.indexOf(mThisWeek);
  }

  @Override
  protected void onLayout(boolean changed,
                          int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
    // The width is stored before initWeek, because each WeekView sizes itself to it and every
    // scroll offset multiplies it.
    WeekView.parentWidth = getWidth();
    initWeek();
  }

  HorizontalListView listview;

  public void setDayClickListener(final DayView.OnDayClickListener listener)
  {
    // This wrapper must be set before the adapter builds views, since getView hands the current
    // mDayClicker to each WeekView.
    this.mDayClicker = new DayView.OnDayClickListener()
    {
      @Override
      public void onDayClick(DayView dayview)
      {
        mSelectedDay = dayview.day;
        mTxvMonth.setText(dayview.day.toYearMonth());

        // 点击到今天，刷新当天的练习时间
        if (dayview.isToday()) {
          if (mTodayView == null) mTodayView = dayview;// 缓存当天的DayView
          int t = (int) EnduranceData.getToWordsTime();
          if (mTodayView.day.time < t) {// 练习时间增加时才刷新
            mTodayView.day.time = t;
            mTodayView.loadView();
          }

          // 点击今天高亮显示的提示文字
          mTxvHint.setTextColor(0xff4873d9);
        }
        else {
          mTxvHint.setTextColor(0xffa7a7a7);// 这种提示文字默认是淡淡的
        }
        mTxvHint.setText(dayview.day.hint);
        // The caller's listener runs after the labels are updated, so it already sees mSelectedDay
        // set.
        listener.onDayClick(dayview);// 向上传递
      }
    };
  }

  /**
   * 滚动到本周，并把最新的当天数据刷新到当天的DayView中
   */
  public void updateToday()
  {
    scollToThisWeek();
    // Both operands of & are evaluated. The refresh needs a cached today view, which exists only
    // after today was clicked, and fresh data in EnduranceData.today.
    if ((mTodayView != null) & (EnduranceData.today != null)) {
      mTodayView.day = EnduranceData.today;
      mTodayView.loadView();

      // 如果对应的那天处于选中状态
      if (mSelectedDay.isToday()) mTodayView.performClick();
    }
  }

  public Day getSelectdDay()
  {
    return mSelectedDay;
  }

  public void setWeekNavVisibility(int visibility) {
    findViewById(R.id.rel_week_nav).setVisibility(visibility);
  }

  /**
   * Position of the displayed week.
   */
  int currIndex = 0;

  /**
   * 添加周
   * @param isNext 是否下一周
   */
  private void addWeek(boolean isNext)
  {
    // mData is set only in initWeek, so this relies on the first layout having run.
    List<Day> days = null;
    try {
      if (isNext)
        days = mData.getNext();
      else
        days = mData.getPrev();
    } catch(Exception e) {
      Log.e("error", "json parse error", e);
    }

    // A null week, whether returned by WeekData or left by a parse failure, stops navigation in
    // that direction with a short toast.
    if (days != null) {
      WeekView wv = new WeekView(getContext());
      wv.init(days);
      
      // 插入到list中
      if (isNext) {
        mWeeks.add(wv);
      } else {
        mWeeks.add(0, wv);
        // Prepending shifts the shown week one place right, so currIndex is raised to keep
        // pointing at it. Example: currIndex 0 with three weeks becomes 1 with four weeks, then
        // scrollToWeek(false) lowers it to 0, showing the new week.
        currIndex++;
      }

      // 通知adapter数据源已改变
      mAdapter.notifyDataSetChanged();

      // After the week is added, the index is no longer at the end it ran into, so this call
      // scrolls instead of adding again.
      scrollToWeek(isNext); // 滚动到目标
    } else {
      Toast.makeText(getContext(), isNext ? "到底了" : "到头了", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 滚动到下(上)一周
   * @param isNext 是否下一周
   */
  private void scrollToWeek(boolean isNext)
  {
    if (isNext) {
      // Example: with five weeks and currIndex 4, no next page is loaded, so addWeek fetches one.
      if (currIndex < mWeeks.size()-1) { // 小于列表最大值-1
        currIndex++;
        scollToIndex(currIndex);
      } else {
        addWeek(isNext);
      }
    } else { // 上一周
      if (currIndex > 0) { // 大于列表第一个元素
        currIndex--;
        scollToIndex(currIndex);
      } else {
        addWeek(isNext);
      }
    }
  }

  /**
   * 滚动到第index周
   * @param index (从0开始)
   */
  private void scollToIndex(final int index)
  {
    post(new Runnable()
    {
      public void run()
      {
        // The offset is the page index times the page width; for example, index 2 at width 1080
        // scrolls to 2160.
        listview.scrollTo(index * WeekView.parentWidth);
      }
    });
  }

  /**
   * 滚动到包含今天的周
   */
  public void scollToThisWeek()
  {
    // currIndex falls back to 0 when no week contains today, while the posted runnable reads the
    // position again at the moment it runs.
    currIndex = Math.max(0, getTodayPosition());
    post(new Runnable()
    {
      public void run()
      {
        listview.scrollTo(getTodayPosition() * WeekView.parentWidth);
      }
    });
  }

  private BaseAdapter mAdapter = new BaseAdapter() {

    @Override
    public int getCount()
    {
      // The count reads mWeeks directly, so every change to the list must be followed by a notify
      // call, as in addWeek and reload.
      return mWeeks.size();
    }

    @Override
    public Object getItem(int arg0)
    {
      return null;
    }

    @Override
    public long getItemId(int arg0)
    {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // The stored WeekView is returned as it is and convertView is ignored, so each week keeps
      // its own DayViews and state.
      WeekView wv = mWeeks.get(position);
      if (wv != null) {
        // 设置每个WeekView的DayClickListener
        wv.setDayClickListener(mDayClicker);
        
        // 如果是本周隐藏回本周标签
        if (wv.isThisWeek()) {
          // The back-to-today label follows the week getView built last: hidden for the current
          // week, shown otherwise.
          mTxvToday.setVisibility(View.INVISIBLE);
        } else {
          mTxvToday.setVisibility(View.VISIBLE);
        }

        // Replays a click on the shared last-clicked position, which runs the click chain and
        // updates the month and hint labels for this week.
        wv.setSelectDay();

      }
      return wv;
    }
  };
}
