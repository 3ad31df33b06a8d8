/*
 * Counts how many total reviews were started in this run and compares that with a persisted count.
 * When the run's count exceeds the stored one, it refreshes review data in the database and saves
 * the new count.
 */
package com.brabevel.state;

import android.app.ProgressDialog;

import com.brabevel.db.TowordsDB;
import com.brabevel.logs.TLog;
import com.brabevel.perference.LocalSetting;

public class Review {

    public static ProgressDialog reviewWaitDialgo;

    // 当前总复习次数
    public static int nowReviewCount = -1;

    /**
     * The stored value comes back as a string and is parsed; if nothing is stored, the default is
     * -1.
     */
    public static int getReviewCount() {
        return Integer.parseInt(LocalSetting.getDefConf(LocalSetting.ConfigName.REVIEW_COUNT, -1));
    }

    public static void setReviewCount(int c) {
        TLog.d("总复习", "设置次数 " + c);
        LocalSetting.setConfig(LocalSetting.ConfigName.REVIEW_COUNT, c);
    }

    /**
     * Starts at -1, so the first call sets 1 and each later call adds one.
     */
    public static void startReview() {
        if (nowReviewCount > 0) {
            nowReviewCount++;
        } else {
            nowReviewCount = 1;
        }
    }

    public static void refreshReview() {


        // For example, stored 2 and run 3 triggers a refresh and stores 3. An equal count does
        // nothing.
        if (nowReviewCount > getReviewCount()) {
            TowordsDB.Instance().refreshReview(false);

            setReviewCount(nowReviewCount);
        }
    }

}
