package com.brabevel.grasp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brabevel.upschool.view.ArcMenu;

/**
 * Loads the grasped words for the dimension chosen in the arc menu (GraspData), off the main
 * thread, and reports "total": 100 when done, 101 when loading failed.
 */
public class ProgressThreadGrasp extends Thread {
    private final Handler mHandler;

    /**
     * @param context the screen that shows the list (the data itself lives in GraspData)
     */
    public ProgressThreadGrasp(Handler h, Context context) {
        mHandler = h;
    }

    @Override
    public void run() {
        int total;
        try {
            GraspData.initGraspWordsDatas(ArcMenu.getSelected());
            total = 100;
        } catch (RuntimeException e) {
            Log.e("error", "grasp data load error", e);
            total = 101;
        }
        Message msg = mHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", total);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }
}
