/*
 * Builds grouped word lists for a mastery screen and keeps them in static fields shared across the
 * app. initGraspWordsDatas picks a grouping by the selected menu drawable id: by date, by
 * wrong-answer count, by favourite head, by word head, or by today's wrong count. Each grouping
 * reads its keys from the offline database for the current user and book, then fetches the words
 * for each key. It returns a DataHolder of parallel titles and word lists, refreshing that
 * grouping's static key list as a side effect. updateListDatas then copies the holder into
 * mDataTitleList and allWords.
 */
package com.brabevel.grasp;

import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.db.BookWord;
import com.brabevel.db.TowordsDB;
import com.brabevel.offline.OfflineData;
import com.brabevel.user.User;
import com.brabevel.util.BaseUtil;
import com.brabevel.upschool.view.ArcMenu;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class GraspData
{

  /** 获得掌握情况的日期列表 **/
  public static ArrayList<Long> graspDate = new ArrayList<Long>();
  public static boolean firstGetGrasp = false;

  public static CopyOnWriteArrayList<String> mDataTitleList = new CopyOnWriteArrayList<String>();

  public static ArrayList<ArrayList<BookWord>> allWords = new ArrayList<ArrayList<BookWord>>();

  public static CopyOnWriteArrayList<Integer> mWrongWordsCounts = new CopyOnWriteArrayList<Integer>();
  public static CopyOnWriteArrayList<String> mWrongWordsMenuTag = new CopyOnWriteArrayList<String>();

  public static CopyOnWriteArrayList<String> mFavWordHeads = new CopyOnWriteArrayList<String>();
  public static CopyOnWriteArrayList<String> mWordHeads = new CopyOnWriteArrayList<String>();

  public static CopyOnWriteArrayList<Integer> mTodayWrongWordsCounts = new CopyOnWriteArrayList<Integer>();
  public static CopyOnWriteArrayList<String> mTodayWrongWordsMenuTag = new CopyOnWriteArrayList<String>();

  public static DataHolder mHolder;

  /**
   * titleList and dataList are parallel: entry i of one is the title of entry i of the other.
   */
  public static class DataHolder
  {
    public ArrayList<String> titleList = new ArrayList<String>();
    public ArrayList<ArrayList<BookWord>> dataList = new ArrayList<ArrayList<BookWord>>();
  }

  /***
   * 根据维度更新数据列表
   */
  public static void updateListDatas()
  {
    mDataTitleList.clear();
    // A holder is built only when none exists, so switching grouping needs an explicit
    // initGraspWordsDatas call first.
    if (mHolder == null) {
      initGraspWordsDatas(ArcMenu.getSelected());
    }
    mDataTitleList.addAll(mHolder.titleList);

    // Each list from the previous fill is emptied before allWords is refilled with the holder's
    // lists.
    for (ArrayList<BookWord> list : allWords) {
      list.clear();
    }
    allWords.clear();
    allWords.addAll(mHolder.dataList);
  }

  public static void initGraspWordsDatas(int type)
  {
    // An id that matches none of the cases leaves mHolder as it was.
    switch (type) {
      case R.drawable.gpw_date_button:
      {
        mHolder = getDatasByTimes();
        break;
      }
      case R.drawable.gpw_wrong_button:
      {
        mHolder = getDatasByWrongCounts();
        break;
      }
      case R.drawable.gpw_favourite_button:
      {
        mHolder = getDatasByFavWordHeads();
        break;
      }
      case R.drawable.gpw_char_button:
      {
        mHolder = getDatasByWordHeads();
        break;
      }
      case R.drawable.gpw_newlearn_button:
      {
        mHolder = getTodayWrongByWrongCounts();
      }
    }
  }

  /** 按日期获取生字累计数据 */
  private static DataHolder getDatasByTimes()
  {
    DataHolder holder = new DataHolder();
    graspDate.clear();
    // The dates come from the offline database of the current user and book, while the words for
    // each date are read from TowordsDB.
    graspDate.addAll(OfflineData.Instance(User.id, Book.id).getDB().getGraspDate());
    for (int i = 0; i < graspDate.size(); i++)
    {
      long time = graspDate.get(i);
      ArrayList<BookWord> words = TowordsDB.Instance().getGraspWordsByTime(time);
      holder.dataList.add(words);
      String dateStr = BaseUtil.getDate_String(time);
      // Each title is the date string from BaseUtil, reformatted with the pattern yyyy年MM月dd日.
      holder.titleList.add(BaseUtil.getLocalDateString(dateStr, "yyyy年MM月dd日"));
    }
    return holder;
  }

  /** 按错误次数维度获取生字累计数据 */
  private static DataHolder getDatasByWrongCounts()
  {
    DataHolder holder = new DataHolder();
    mWrongWordsCounts.clear();
    mWrongWordsMenuTag.clear();
    mWrongWordsCounts.addAll(OfflineData.Instance(User.id, Book.id).getDB().getGraspWrongCounts());
    ArrayList<BookWord> wordsMoreThanTen = new ArrayList<BookWord>();

    // Only the first count is tested, so the 10+ group exists only when the list starts with a
    // count of 10 or more. It is added first and filled later in the loop through the same
    // reference.
    if (mWrongWordsCounts.size() > 0 && mWrongWordsCounts.get(0) >= 10)
    {
      holder.dataList.add(wordsMoreThanTen);
      holder.titleList.add("错误10+次");
      mWrongWordsMenuTag.add("10+");
    }
    // Example: counts 12, 10, 3 give titles 错误10+次 and 错误3次 with menu tags 10+ and 3, and the
    // first group holds the words for 12 and 10 together.
    for (Integer i : mWrongWordsCounts)
    {
      ArrayList<BookWord> words = OfflineData.Instance(User.id, Book.id).getDB().getGraspWrongWordByCount(i);
      // Counts of 10 or more never get a group of their own.
      if (i >= 10)
      {
        wordsMoreThanTen.addAll(words);
      }
      else
      {
        holder.dataList.add(words);
        holder.titleList.add("错误" + i + "次");
        mWrongWordsMenuTag.add(i + "");
      }
    }
    return holder;
  }

  /** 按错误次数维度获取今天生字累计数据 */
  private static DataHolder getTodayWrongByWrongCounts()
  {
    DataHolder holder = new DataHolder();
    mTodayWrongWordsCounts.clear();
    mTodayWrongWordsMenuTag.clear();
    mTodayWrongWordsCounts.addAll(OfflineData.Instance(User.id, Book.id).getDB().getTodayWrongCounts());
    ArrayList<BookWord> wordsMoreThanTen = new ArrayList<BookWord>();

    // Same bucketing as getDatasByWrongCounts, but over today's wrong counts and into the
    // today-only static lists.
    if (mTodayWrongWordsCounts.size() > 0 && mTodayWrongWordsCounts.get(0) >= 10)
    {
      holder.dataList.add(wordsMoreThanTen);
      holder.titleList.add("错误10+次");
      mTodayWrongWordsMenuTag.add("10+");
    }
    for (Integer i : mTodayWrongWordsCounts)
    {
      ArrayList<BookWord> words = OfflineData.Instance(User.id, Book.id).getDB().getTodayWrongWordByCount(i);
      if (i >= 10)
      {
        wordsMoreThanTen.addAll(words);
      }
      else
      {
        holder.dataList.add(words);
        holder.titleList.add("错误" + i + "次");
        mTodayWrongWordsMenuTag.add(i + "");
      }
    }
    return holder;
  }

  /** 按收藏维度获取生字累计数据 */
  private static DataHolder getDatasByFavWordHeads()
  {
    DataHolder holder = new DataHolder();
    mFavWordHeads.clear();
    // Each head string serves both as the query key and as the group title.
    mFavWordHeads.addAll(OfflineData.Instance(User.id, Book.id).getDB().getGraspFavWordsHeads());
    for (String head : mFavWordHeads)
    { // 按收藏维度获取生字累计数据并保存
      ArrayList<BookWord> words = TowordsDB.Instance().getGraspFavWordsByHead(head);
      holder.dataList.add(words);
      holder.titleList.add(head);
    }
    return holder;
  }

  /** 按字母维度获取生字累计数据 */
  private static DataHolder getDatasByWordHeads()
  {
    DataHolder holder = new DataHolder();
    mWordHeads.clear();
    mWordHeads.addAll(OfflineData.Instance(User.id, Book.id).getDB().getGraspWordsHeads());
    for (String head : mWordHeads)
    { // 按字母维度获取生字累计数据并保存
      ArrayList<BookWord> words = TowordsDB.Instance().getGraspWordsByHead(head);
      holder.dataList.add(words);
      holder.titleList.add(head);
    }
    return holder;
  }

  public static void reset()
  {
    // Only the date list is cleared; mHolder and the other static lists keep their contents.
    graspDate.clear();
  }
}
