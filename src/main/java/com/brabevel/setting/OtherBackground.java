package com.brabevel.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brabevel.book.Book;
import com.brabevel.concurrent.ProgressThreadChangePlan;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.TEnviroment;

/**
 * Background catch-up the main screen runs whenever it comes back into view: re-checks the
 * network and, when online, sends again a plan date change that could not be saved
 * (ProgressThreadChangePlan keeps it in LOCAL_CHANGE_PLAN_DATE until the server took it).
 */
public class OtherBackground {
    private boolean mRunning;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mRunning = false;
        }
    };

    public void doJob() {
        TEnviroment.checkNetwork();
        if (mRunning || !LocalSetting.isOnLine) {
            return;
        }
        String pending = LocalSetting.getDefConf(LocalSetting.ConfigName.LOCAL_CHANGE_PLAN_DATE, "");
        if (pending.isEmpty()) {
            return;
        }
        mRunning = true;
        Book.changePlanDate = pending;
        new ProgressThreadChangePlan(mHandler).start();
    }
}
