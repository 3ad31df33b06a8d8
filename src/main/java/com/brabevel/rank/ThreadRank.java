/*
 * Fetches one ranking type from its own thread and reports back through the handler. A non-empty
 * reply is cached under today's week or month key, chosen by the rankType value in the text and
 * matching the keys RankPage reads; the handler then gets 100 when the reply contains "userRanks",
 * and 101 for empty replies, replies without it, or errors.
 */
package com.brabevel.rank;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brabevel.TowordsApp;
import com.brabevel.book.Book;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.user.User;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.log.TopLog;

import rx.SingleSubscriber;

public class ThreadRank extends Thread {
    Handler mHandler;
    int rankType;

    public ThreadRank(int type, Handler h) {
        rankType = type;
        mHandler = h;
    }

    @Override
    public void run() {
        UserApi.getRank(rankType, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String rank) {
                TopLog.e("获取到的rank 数据为 --- " + rank);
                if (TextUtils.isEmpty(rank)) {
                    sendMsg(101);
                } else {
                    String today = BaseUtil.getDateString(System.currentTimeMillis());
                    // Matched on raw text, so a reply whose rankType is neither value is not
                    // cached but can still report 100.
                    if (rank.contains("\"rankType\":202")) {
                        OfflineUtil.setCookie(TowordsApp.getInstance().appContext, Book.id + "_" + User.id + "_" + today
                                + "_" + "thisWeekRank", rank);
                    } else if (rank.contains("\"rankType\":201")) {
                        OfflineUtil.setCookie(TowordsApp.getInstance().appContext, Book.id + "_" + User.id + "_" + today
                                + "_" + "thisMonthRank", rank);
                    }
                    if (rank.contains("userRanks")) {
                        sendMsg(100);
                    } else {
                        sendMsg(101);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e("获取rank 失败");
                sendMsg(101);
            }
        });

    }

    /**
     * The code travels as the "total" int in the message data, where RankPage's handler reads it.
     */
    private void sendMsg(int total) {
        Message msg = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", total);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
}
