package com.brabevel.concurrent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brabevel.callback.HTTPCallback;
import com.brabevel.util.ActivityUtil;

/**
 * Fetches the current book's study data from the server into the local database
 * (ActivityUtil.syncData) and reports "total": 100 on success, 101 on failure.
 */
public class ProgressThreadupdate extends Thread {
    private final Handler mHandler;

    public ProgressThreadupdate(Handler h) {
        mHandler = h;
    }

    @Override
    public void run() {
        ActivityUtil.syncData(new HTTPCallback() {
            @Override
            public void success(String response) {
                sendMsg(100);
            }

            @Override
            public void failed() {
                sendMsg(101);
            }
        });
    }

    private void sendMsg(int total) {
        Message msg = mHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", total);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }
}
