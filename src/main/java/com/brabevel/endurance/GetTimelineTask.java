/*
 * Fetches the study timeline through UserApi.getTimeLine from the task's background thread and
 * shows a spinner while the request is open. On success it caches the "r" array through
 * EnduranceData.saveTimelineData and builds a WeekData from it, which becomes WeekData.Inst().
 * Progress values drive the UI: 0 opens the dialog, and 100 runs the optional completion worker
 * and closes the dialog. Both the success callback and the error callback publish 100.
 */
package com.brabevel.endurance;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.util.IFactory;
import com.brabevel.util.log.TopLog;

import rx.SingleSubscriber;

public class GetTimelineTask extends AsyncTask<Void, Integer, Void> {

    ProgressDialog mpdg;
    private Context gContext = null;
    private IFactory.IWorker mCompleter;

    public GetTimelineTask(Context context) {
        this.gContext = context;
    }

    /**
     * Returns this so the call can be chained after the constructor; the worker is read only when
     * progress 100 arrives.
     */
    public GetTimelineTask setOnCompleteListener(IFactory.IWorker complete) {
        this.mCompleter = complete;
        return this;
    }

    protected Void doInBackground(Void... params) {
        publishProgress(0);
        // The callbacks report through publishProgress, so the dialog and completer work runs on
        // the UI thread.
        UserApi.getTimeLine(new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String timeline) {
                try {
                    // A parse failure is logged and skips both caching and WeekData creation, but
                    // the flow still reaches publishProgress(100).
                    JSONObject jo = JSONObject.parseObject(timeline);
                    EnduranceData.saveTimelineData(jo.getJSONArray("r"));
                    new WeekData(jo.getJSONArray("r"));
                } catch (Exception e) {
                    TopLog.e("error", "json parse error" + ":" + timeline, e);
                }
                TopLog.d("URL_TIMELINE 成功 ， timeline: " + timeline);
                publishProgress(100);
            }

            @Override
            public void onError(Throwable error) {
                TopLog.d("URL_TIMELINE 失败");
                publishProgress(100);
            }
        });
        return null;
    }

    protected void onProgressUpdate(Integer... p) {
        super.onProgressUpdate(p);
        switch (p[0]) {
            case 0:
                // Dismissing an earlier dialog first means repeated 0 updates leave only one
                // spinner.
                if (mpdg != null)
                    mpdg.dismiss();
                mpdg = new ProgressDialog(gContext);
                mpdg.setMessage("正在获取学习记录...");
                mpdg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mpdg.show();
                break;
            case 100:
                // The completer runs before the dialog is dismissed.
                if (mCompleter != null) {
                    mCompleter.dowork();
                }
                mpdg.dismiss();
        }
    }
}
