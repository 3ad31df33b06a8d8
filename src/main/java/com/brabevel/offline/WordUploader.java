/*
 * Sends locally changed words for one book to the server and merges the reply into local data.
 * startSync builds a batch of unsynced words, adds encrypted timestamps and the offline times from
 * OfflineTime, and posts them through UserApi.dataSync. On a non-empty reply, praseResult updates
 * the restart count, the online time, the free time and the per-word sync tags. OfflineData then
 * stores the returned words before the new sync version is saved. A full batch sets
 * needContinueSync, which chains another round. Progress codes sent through publishProgress drive
 * a ProgressDialog and DataSynEvent posts in onProgressUpdate.
 */
package com.brabevel.offline;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.MainActivity;
import com.brabevel.TowordsApp;
import com.brabevel.book.BookRestart;
import com.brabevel.db.TowordsDB;
import com.brabevel.db.Word;
import com.brabevel.db.WordFactory;
import com.brabevel.endurance.EnduranceData;
import com.brabevel.eventbus.DataSynEvent;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.LocalSetting.ConfigName;
import com.brabevel.state.Review;
import com.brabevel.state.TState;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.callback.CommonCallback;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.DESUtil;
import com.brabevel.util.IFactory;
import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class WordUploader extends AsyncTask<Long, Integer, Long> {
    /**
     * These are progress codes passed to publishProgress and switched on in onProgressUpdate. They
     * only need to be distinct.
     */
    private final int SYNC_START = 0;
    private final int SYNC_FAIL = 10;
    private final int SYNC_END = 100;
    private final int SHOW_RESTART = 20;

    private ProgressDialog _proDialog;
    /**
     * Callers set this together with showContext to ask for a dialog. onProgressUpdate clears both
     * after an end or a failure.
     */
    public static boolean shouldShowProgress = false;
    public static MainActivity showContext;
    private int _bookid;
    private long _localVersion;
    private long _offATime;
    private long _offQTime;
    private long _nowCheckTime;
    private IFactory.IWorker _complWorker;
    private List<Word> _uploadList;
    /**
     * Set when a batch reaches the limit. Cleared when the next round starts, or when the server
     * interrupts without k3.
     */
    private boolean needContinueSync;
    /**
     * This is static, so it survives across tasks. It holds the server's k3 sequence after an
     * interrupted sync and is reset to 0 on an OK reply.
     */
    private static long syncSequence;

    public WordUploader(int bookId) {
        this._bookid = bookId;
    }

    @Override
    protected Long doInBackground(Long... params) {
        publishProgress(SYNC_START);
        // Callers must pass at least two values; params[1] is the starting sync version.
        _localVersion=params[1];
        Review.refreshReview();
        startSync();
        return _nowCheckTime;
    }

    private void startSync() {
        TopLog.e("Charles", "单词同步 开始");
        // The batch argument is evaluated before getPostParams. That order fills _uploadList and
        // needContinueSync before the request is built, and getPostParams then stamps a fresh
        // _nowCheckTime.
        UserApi.dataSync(getPostParams(getUploadStringBase(1000000L)).toMap(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String base) {
                TopLog.e("Charles", "单词同步 成功");
                if (!TextUtils.isEmpty(base)) {
                    // The upload time is saved as soon as the reply is non-empty, even if parsing
                    // fails afterwards.
                    saveUploadTime(_nowCheckTime);
                    List<Word> list = praseResult(base);
                    if (list != null) {
                        // 更新本地同步版本号 清单数据
                        OfflineData.Instance(User.id, _bookid).updateWords(list, new CommonCallback() {
                            @Override
                            public void success() {
                                // _localVersion now holds the server's "v" from praseResult. It is
                                // saved only after the words are stored.
                                saveLocalVersion(_localVersion);
                                if (needContinueSync) {
                                    needContinueSync = false;
                                    // Each chained round rebuilds the parameters, including a new
                                    // timestamp, new offline-time snapshots and k3 if syncSequence
                                    // was set.
                                    startSync();
                                } else {
                                    publishProgress(SYNC_END);
                                }
                            }

                            @Override
                            public void failed() {
                                publishProgress(SYNC_FAIL);
                            }
                        });
                    } else {
                        // A null list means the reply could not be parsed, and this path reports
                        // SYNC_END rather than SYNC_FAIL.
                        publishProgress(SYNC_END);
                    }
                } else {
                    publishProgress(SYNC_FAIL);
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e("Charles", "单词同步 失败");
                publishProgress(SYNC_FAIL);
            }
        });
    }

    public void setCompleteWorker(IFactory.IWorker worker) {
        this._complWorker = worker;
    }

    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);
        // Exceptions from the worker are caught here, so Review.refreshReview still runs.
        if (_complWorker != null) {
            try {
                Log.e("Charles", "单词同步成功");
                _complWorker.dowork();
            } catch (Exception ex) {
                Log.e("Charles", "单词同步 完成 错误");
            }
        }
        Review.refreshReview();
    }

    private Pairs getPostParams(String base) {
        Pairs paramsMap = Pairs.create();
        // The same timestamp is sent as k1 and k2. It is later saved as LAST_UPLOAD_TIME and
        // returned from doInBackground.
        _nowCheckTime = new Date().getTime();
        paramsMap.put("k1", DESUtil.encryptK1(String.valueOf(_nowCheckTime)));
        paramsMap.put("k2", DESUtil.encryptK2(_nowCheckTime));
        // k3 carries the next sequence, so a server value of 4 is sent back as 5.
        if (syncSequence > 0)
            paramsMap.put("k3", DESUtil.encryptK1(String.valueOf(syncSequence + 1)));
        paramsMap.put("bookId", String.valueOf(_bookid));
        paramsMap.put("data", base);
        paramsMap.put("v", String.valueOf(_localVersion));
        // 软件版本号和 手机系统
        paramsMap.put("V", "ANDROID|" + TowordsApp.getInstance().getAppVerName());
        // The offline times are snapshotted so saveTime subtracts exactly what was sent. If answer
        // time was 300 when sent and grew to 450 meanwhile, 150 remains afterwards.
        _offATime = OfflineTime.Instance().getUnuploadAnswerTime();
        _offQTime = OfflineTime.Instance().getUnuploadQuestionTime();
        paramsMap.put("ot", DESUtil.encryptK1(_offQTime + "|" + _offATime));
        paramsMap.put("state", String.valueOf(TState.state));
        paramsMap.put("restart", String.valueOf(BookRestart.getRestartCount()));
        TopLog.json("测试同步，上传", paramsMap.toString());
        return paramsMap;
    }

    /**
     * @return 获取有效的上传数据
     */
    private String getUploadStringBase(long daysBefore){
		return getUploadStringBase(daysBefore, 500);
    }

	/**
	 * @param limit 单次同步的最大单词数
	 * @return 获取有效的上传数据
	 */
	private String getUploadStringBase(Long daysBefore, int limit) {
		String baseString = "";
        // The flag defaults to true. When it is false, an empty data string is sent and no further
        // round follows.
        boolean restartSync = Boolean.parseBoolean(LocalSetting.getDefConf(ConfigName.STATE_RESTART_SYNC, true));
        TopLog.e("重启同步过程 -- ifrestartSync? " + restartSync);
        if (restartSync) {
        	_uploadList = TowordsDB.Instance().getUnSyncWords(daysBefore, limit);
        	
        	if (_uploadList != null) {
        		// A full batch, such as 500 of 500, means more words may remain, so another round
        		// is queued; 499 words end the chain.
        		if (_uploadList.size() >= limit) {
        			TopLog.e("如果还有其他同步单词，就继续同步");
        			needContinueSync = true;
        		} else {
        			TopLog.e("同步一次就够");
        			needContinueSync = false;
				}
				for (Word word : _uploadList) {
					// 逗号分割
					String s = String.format("%d|%d|%d|%d|%d|%d|%d|%d|%d,",
							// 1 wordId
							word.wordId,
							// 2 score
							word.score,
							// 3 wrong
							word.wrong,
							// 4 right
							word.right,
							// 5 modify
							word.modifyTime,
							// 6 graspTime
							word.graspTime,
							// 7 信号
							word.signal,
							// 8 收藏标志
							word.favourite,
							// 9 今日同步参数
							word.getSyncTodayParam());
					// 本次同步是否参与数据更新的标志
					word.syncTag = true;
					baseString += s;
				}
        	}
            // The trailing comma is removed, so "a,b," becomes "a,b".
            if (baseString.endsWith(",")) {
                baseString = baseString.substring(0, baseString.length() - 1);
            }
        } else {
            needContinueSync = false;
        }
        TopLog.e("baseString --- " + baseString);
        return baseString;
    }

    /**
     * 保存上传时间
     *
     * @param nowCheckTime
     */
    private void saveUploadTime(long nowCheckTime) {
        LocalSetting.setConfig(ConfigName.LAST_UPLOAD_TIME, nowCheckTime);
    }

    /**
     * 保存同步版本号
     * @param localVersion
     */
    private void saveLocalVersion(long localVersion) {
    	// 保存同步版本号
        LocalSetting.setConfig(ConfigName.LOCAL_SYNC_VERSION, localVersion);
    }

    private List<Word> praseResult(String base) {
        List<Word> _successList = new ArrayList<>();
        // 服务器同步保存失败的单词id
        List<Long> _errWord = new ArrayList<>();
        try {
            com.alibaba.fastjson.JSONObject reply = com.alibaba.fastjson.JSONObject.parseObject(base);
			TopLog.json("测试同步，获取", reply.toString());
            // 用于处理更换机型后同步时间统计
            if (reply.containsKey("restart")) {
                int serverRestartCount = reply.getIntValue("restart");
                int localRestartCount = BookRestart.getRestartCount();
                // The restart prompt appears only when the server count is higher and the local
                // count is not -1. Server 3 with local 2 prompts; server 3 with local -1 does not,
                // but the local count is still set to 3.
                if(serverRestartCount > localRestartCount && localRestartCount > -1){
                    publishProgress(SHOW_RESTART);
                }
                BookRestart.setRestartCount(reply.getIntValue("restart"));
            }
            // 时间统计信息
            if (reply.containsKey("timeMsg") && reply.getString("timeMsg").equals("OK")) {
                // saveTime runs only when timeMsg is "OK".
                saveTime(reply.getLong("allTime"));
            }
            // 读取服务器同步回来的时间
            if (reply.containsKey("r1")) {
                EnduranceData.setFreetime(reply.getString("r1"));
            }

            if (reply.containsKey("message") && reply.getString("message").equals("OK")) {
                // 中断同步的标参数
                syncSequence = 0;
                _localVersion = reply.getLong("v");
                // 获取word对象的计数器
                int count = 0;
                // 服务器返回的同步数据
                String[] rdata = reply.getString("data").split(",");
                for (String str : rdata) {
                    // 根据服务器返回的数据生成新的word
                    Word w = new WordFactory(User.id).CreateFromSyncData(str);
                    count++;
                    // 1022|1|0|1|1460198420281|1460198355823|0|-1|0,
                    TopLog.e("从服务器拉下来的单词数据为---" + count + "--" + w);
                    if (w != null) {
                        _successList.add(w);
                    }
                }
                if (reply.containsKey("saveErr")) {
                    String[] errWord = reply.getString("saveErr").split(",");
                    for (String id : errWord) {
                        try {
                            _errWord.add(Long.parseLong(id));
                        } catch (Exception ex) {
                            // 若出现错误数据，则不处理。
                        }
                    }
                }
                // This gets both the uploaded batch and the ids the server failed to save.
                saveSyncTag(_uploadList, _errWord);
            } else {
                // If k3 is present, needContinueSync is left as it was. An empty success list then
                // leads to a chained round that sends k3, or to SYNC_END.
                if (reply.containsKey("k3")) { // 断点续传标识位 k3
                    syncSequence = Long.parseLong(DESUtil.decryptK1(reply.getString("k3")));
                } else {// 中断同步，等到下一次再说
                    TopLog.e("中断同步");
                    // The chain ends here; the caller reports the end.
                    needContinueSync = false;
                }
            }
        } catch (Exception e) {
            // Any parse failure returns null, so the caller neither updates words nor saves the
            // sync version.
            Log.e("TWA", "单词同步 解析失败");
            Log.e("error", "some thing error", e);
            return null;
        }
        return _successList;
    }

    /**
     * @param allTime
     */
    private void saveTime(long allTime) {
        TopLog.e("Charles", "在线已拓时间 " + allTime);
        OfflineTime offlineTime = OfflineTime.Instance();
        // 将服务器端回来的时间写入已开拓的时间内，然后使当前未提交的的时间-上次提交的
        if (allTime > 0) {
            offlineTime.setOnlineTime(allTime);
            offlineTime.setUnuploadAnswerTime(offlineTime.getUnuploadAnswerTime() - _offATime);
            offlineTime.setUnuploadQuestionTime(offlineTime.getUnuploadQuestionTime() - _offQTime);
        }
    }

    /**
     * 将同步后的结果写到数据库里去。
     *
     * @param _uploadList
     * @param errWordIds
     */
    private void saveSyncTag(List<Word> _uploadList, List<Long> errWordIds) {
        OfflineData.Instance(User.id, _bookid).updateWordsSyncTag(_uploadList, errWordIds);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {

            // When a dialog is requested, each progress code dismisses any old dialog and shows a
            // new one.
            if (shouldShowProgress && showContext != null) {
                if (values[0] == SYNC_START) {
                    TopLog.e("测试同步222", "开始同步");
                }
                if (_proDialog != null) {
                    _proDialog.dismiss();
                }
                _proDialog = new ProgressDialog(showContext, 0);
                _proDialog.setMessage("学习数据同步中");
                _proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                _proDialog.show();
            }
            switch (values[0]) {
                case SYNC_FAIL:
                    TopLog.e("测试同步222", "同步失败");
                    ActivityUtil.toast("同步失败");
                    if (_proDialog != null) {
                        _proDialog.dismiss();
                        _proDialog = null;
                    }
                    EventBus.getDefault().post(new DataSynEvent(false));
                    break;
                case SHOW_RESTART:
                    // SHOW_RESTART returns early and leaves the dialog and both static flags as
                    // they were.
                    new BookRestart(MainActivity.Inst()).localRestartBook(false, -1);
                    return;
                case SYNC_END:
                    break;
                // SYNC_START and any unknown code stop here, after the dialog step.
                default:
                    return;
            }
            // A failure reaches this shared tail too; only a finished sync posts DataSynEvent(true).
            TopLog.e("测试同步222", "同步结束");
            if (_proDialog != null) {
                _proDialog.dismiss();
                _proDialog = null;
                TopLog.e("测试同步222", "消失框");
            }
            // Clearing these means later tasks show no dialog unless a caller asks again.
            shouldShowProgress = false;
            showContext = null;
            if (values[0] == SYNC_END) {
                EventBus.getDefault().post(new DataSynEvent(true));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
