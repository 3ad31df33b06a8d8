/*
 * Shows this week's and this month's ranking in two lists. showRank reads each from a cache for
 * today; while either lacks "userRanks", week first, it fetches that type on a ThreadRank, and a
 * successful fetch brings the handler back to showRank, so a cold start fetches week, then month,
 * then fills both lists. Each list then scrolls to the row its adapter's getNowIndex reports.
 */
package com.brabevel.rank;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.adapter.RankAdapter;
import com.brabevel.book.Book;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.OfflineUtil;

public class RankPage {
    private MainActivity _towords;

    private ProgressDialog mInitDialog;

    /**
     * 本周、本月 标签
     */
    public static final int TYPE_MONTH = 201, TYPE_WEEK = 202;

    /**
     * 当前显示的 rankType, 本周 202, 本月 201
     */
    public int nowType;

    /**
     * ListView 本周、本月
     */
    private ListView lv_week, lv_month;

    /**
     * ListView 的 adapter
     */
    private RankAdapter weekAdapter, monthAdapter;

    /**
     * 本月、本周 排行榜数据
     */
    private JSONObject mWeekRankJson = null, mMonthRankJson = null;

    /**
     * 本周、本月 列表滚动位置
     */
    private int mWeekScrollPostion = 0, mMonthScrollPostion = 0;


    public RankPage(MainActivity t) {
        _towords = t;
        initView();
    }

    private void initView() {
        lv_week = (ListView) _towords.findViewById(R.id.lv_rank_week);
        lv_month = (ListView) _towords.findViewById(R.id.lv_rank_month);
    }

    public void showRank() {
        mWeekRankJson = getLocalRank(TYPE_WEEK);
        mMonthRankJson = getLocalRank(TYPE_MONTH);
        if (mWeekRankJson == null || !mWeekRankJson.containsKey("userRanks")) {
            getRank(TYPE_WEEK);
        } else if (mMonthRankJson == null || !mMonthRankJson.containsKey("userRanks")) {
            getRank(TYPE_MONTH);
        } else {
            showRankView();
        }
    }

    /**
     * 去获取rank数据
     */
    private void getRank(int type) {
        // A dialog that is still showing is kept rather than opening a second one.
        if (mInitDialog == null || !mInitDialog.isShowing()) {
            mInitDialog = new ProgressDialog(_towords);
            mInitDialog.setMessage("正在获取排行榜数据");
            mInitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mInitDialog.show();
        }

        ThreadRank progressThreadRank = new ThreadRank(type, topRankHandler);
        progressThreadRank.start();
    }

    /**
     * 获取存在本地的缓存
     */
    private JSONObject getLocalRank(int rankType) {
        JSONObject rank = null;

        try {
            String today = BaseUtil.getDateString(System.currentTimeMillis());
            // The key joins book, user, today's date and type, e.g. "3_42_<today>_thisWeekRank"
            // for book 3 and user 42, so only today's entry is read; any failure is logged and
            // leaves null, which showRank treats as missing.
            String e =
                    OfflineUtil.getCookie(TowordsApp.getInstance().appContext, Book.id + "_" + User.id + "_" + today
                            + "_" + (rankType == TYPE_WEEK ? "thisWeekRank" : "thisMonthRank"));
            rank = JSONObject.parseObject(e);
        } catch (Exception e) {
            Log.e("error", "json parse error", e);
        }

        return rank;
    }

    /**
     * 获取 rank后 的handler
     */
    private final Handler topRankHandler = new Handler() {
        // Built with the no-argument Handler constructor, so messages run on the looper of the
        // thread that constructs this RankPage.
        @Override
        public void handleMessage(Message msg) {
            mInitDialog.dismiss();
            // Every message closes the dialog. Code 100 reruns showRank, which starts the next
            // missing fetch or fills the lists; other codes of 100 or more show a toast, and lower
            // ones are ignored.
            int total = msg.getData().getInt("total");
            if (total >= 100) {
                if (total == 100) {
                    showRank();
                } else {
                    ActivityUtil.toast("没有获得努力榜数据");
                }
            }
        }
    };

    /**
     * Adapters are made once and afterwards only given new data and notified.
     */
    private void showRankView() {
        if (weekAdapter == null) {
            weekAdapter = new RankAdapter(mWeekRankJson, _towords);
            lv_week.setAdapter(weekAdapter);
        } else {
            weekAdapter.setData(mWeekRankJson);
            weekAdapter.notifyDataSetChanged();
        }

        // The 100 ms delay lets the list lay out its rows first; the scroll is index times row
        // height from the current position, e.g. index 12 with 80 px rows moves 960 px.
        lv_week.postDelayed(new Runnable() {
            public void run() {
                mWeekScrollPostion = weekAdapter.getNowIndex() * weekAdapter.getItemHeight();
                lv_week.smoothScrollBy(0, mWeekScrollPostion);
            }

        }, 100);


        if (monthAdapter == null) {
            monthAdapter = new RankAdapter(mMonthRankJson, _towords);
            lv_month.setAdapter(monthAdapter);
        } else {
            monthAdapter.setData(mMonthRankJson);
            monthAdapter.notifyDataSetChanged();
        }

        lv_month.postDelayed(new Runnable() {
            public void run() {
                mMonthScrollPostion = monthAdapter.getNowIndex() * monthAdapter.getItemHeight();
                lv_month.smoothScrollBy(0, mMonthScrollPostion);
            }
        }, 100);
    }
}
