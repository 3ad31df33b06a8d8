/*
 * Lets the user reset words whose wrong-answer count is at or above a chosen threshold. showPop
 * fills a number picker with the word count for each threshold from 0 to 10, and its button starts
 * RestartTask with the selected threshold. The task backs up the database file and resets offline
 * words and timers. It then either uploads the restart to the server, or deletes the database file
 * so onPostExecute can download the book again. A restart counter kept in local config names the
 * backup files and advances at most once per pending upload.
 */
package com.brabevel.book;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;

import com.brabevel.SampleApplicationLike;
import com.brabevel.TowordsApp;
import com.brabevel.concurrent.ATDownBook;
import com.brabevel.db.TowordsDB;
import com.brabevel.offline.OfflineTime;
import com.brabevel.perference.LocalSetting;
import com.brabevel.setting.SettingView;
import com.brabevel.state.TState;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.util.Constants;
import com.brabevel.util.DESUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.TPopNumberPicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.io.IOUtils;

import rx.SingleSubscriber;

public class BookRestart {
    Activity mActivity;
    TowordsDB mDB;
    ProgressDialog mPdg;
    int mRestartType;
	/**
	 * Reversed order: slot 10-i holds the label for threshold i, so picker position p means
	 * threshold 10-p.
	 */
	private String[] popValues;

	boolean mIsRestar = true;// true 表示上传到服务器，false表示不上传到服务器

    /**
     * Read in the constructor, where a stored -1 (never set) becomes 0.
     */
    int mRestartCount;// 初始值为0

    public BookRestart(Activity t) {
        mActivity = t;

        mRestartCount = BookRestart.getRestartCount();
        if (mRestartCount == -1)
            mRestartCount = 0;
    }

    public static int getRestartCount() {
        // The default -1 marks "no count stored yet".
        return Integer.parseInt(LocalSetting.getDefConf(LocalSetting.ConfigName.STATE_RESTART_COUNT_INT, -1));
    }

    public static void setRestartCount(int t) {
        LocalSetting.setConfig(LocalSetting.ConfigName.STATE_RESTART_COUNT_INT, t);
    }

	/**
	 * 显示弹出框
	 *
	 */
	public void showPop(final boolean isRestart) {
		final TPopNumberPicker pop = new TPopNumberPicker(mActivity);

		pop.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// The regex turns a label like "答错3次以上（含3次,共12单词）" into "答错3次以上" plus a line break
				// and "（共12单词）" for the button.
				pop.setButtonText("重新学习" + popValues[newVal].replaceAll("（含\\d+次,", "\n（"));
			}
		});

		pop.setOnButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Undoes the reversed order: picker position 7 gives threshold 3.
				localRestartBook(isRestart, 10 - pop.getValue());
				pop.dismiss();
			}
		});


		// This must run before the setButtonText call below, because it fills popValues.
		buildNpkValues(pop);
		pop.setHintTop("符合所选规则的满分单词，其掌握程度将被清零，重新踢回到拓词流程中学习，其它单词不受影响，请选择踢回重背的规则");
		pop.setHintBottom("按答错次数选择需要重新学习的单词");
		pop.setTitle("踢回重背");
		pop.setButtonText("重新学习" + popValues[pop.getValue()].replaceAll("（含\\d+次,", "\n（"));

		pop.show();
	}

	private void buildNpkValues(TPopNumberPicker pop) {
		popValues = new String[11];
		int index = 0;
		for (int i = 0; i < 11; i++) {
			int num = TowordsDB.Instance().countWordByTime(i, TowordsDB.COUNT_GRASP_GE_WRONG);
			// i rises from 0 to 10, so the last nonzero count wins: if thresholds 0 to 4 have
			// words, index ends at 6 (threshold 4). If none do, index stays 0 (threshold 10).
			if (num > 0) {
				index = 10 - i;
			}
			popValues[10 - i] = String.format("答错%d次以上（含%d次,共%d单词）", i, i, num);
		}
		pop.setValues(popValues, index);
	}

	/**
	 * 本地的重背逻辑
	 */
	public void localRestartBook(boolean isRestart, int count) {
		mIsRestar = isRestart;
		// mIsRestar is read later in doInBackground and onPostExecute to pick the upload or delete
		// path.
		new RestartTask().execute(count);
	}

	/***
	 * 组装踢回重背上传的参数
	 */
	private Pairs getPostParams(int wrongCount) {
		Pairs paramsMap = Pairs.create();
		paramsMap.put("mySessionId", Constants.Jsessionid);
		paramsMap.put("toWords_sId", Constants.towordsSId);

		long _nowCheckTime = new Date().getTime();
		// k1 and k2 are both derived from the same timestamp.
		paramsMap.put("k1", DESUtil.encryptK1(String.valueOf(_nowCheckTime)));
		paramsMap.put("k2", DESUtil.encryptK2(_nowCheckTime));

		paramsMap.put("p1", "ANDROID|" + TowordsApp.getInstance().getAppVerName());
		// Book.id must already hold the current book.
		paramsMap.put("p2", String.valueOf(Book.id));
		paramsMap.put("p3", String.valueOf(wrongCount));
		TopLog.json("踢回重背，上传", paramsMap.toString());

		return paramsMap;
	}

    class RestartTask extends AsyncTask<Integer, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showDialog();
        }

        private void showDialog() {
            // The dialog is attached to SettingView.mTowords, not mActivity, so that view must
            // exist when the task starts.
            mPdg = new ProgressDialog(SettingView.mTowords);
            mPdg.setMessage("正在重置对应的学习数据");
            mPdg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mPdg.show();
        }

        @Override
        protected Void doInBackground(Integer... integers) {
	        int wrongCount = integers[0];
	        // The backup has to be taken before clearLocal changes the database.
	        backUpLocal();
			clearLocal(wrongCount);
            if (mIsRestar) {
	            upload(wrongCount);//这里必须先有本地数据重置
            } else {
                syncRestart();
            }

            TState.setStateChanged(0);

            return null;
        }

        // 把本地数据库备份
        private void backUpLocal() {
            mDB = TowordsDB.Instance();
            // The database is closed before its file is copied; clearLocal reopens it.
            mDB.close();

            File dbf = new File(mDB.getDataBaseFilename());

            // Names the backup like "<db>.bak.<version>.r2" for restart count 2. A later restart
            // with the same count and version overwrites that file.
            File dbb = new File(mDB.getDataBaseFilename() + ".bak." + mDB.version() + ".r" + mRestartCount);

            try (FileInputStream in = new FileInputStream(dbf); FileOutputStream out = new FileOutputStream(dbb)) {
                IOUtils.copy(in, out);
            } catch (IOException e) {
                // A failed copy is only logged, and the reset continues without a backup.
                Log.e("error", "some thing error", e);
            }
        }

	    private void clearLocal(int wrongCount) {
            mDB.openFile();
            mDB.resetOfflineWordTable(wrongCount); // 清空离线单词

            SampleApplicationLike.reloadAfterBook();

            Book.planDateText = "";

            OfflineTime.Instance().setOnlineTime(0L);
		    OfflineTime.Instance().setUnuploadAnswerTime(0L);
		    OfflineTime.Instance().setUnuploadQuestionTime(0L);
        }

        /**
         * 向服务器上传数据
         */
	    private void upload(int wrongCount) {
            // The flag is true by default and whenever the last upload has finished. Only then
            // does the counter advance and the state return to STUDY. Repeated restarts while an
            // upload is pending do not bump the counter.
            if (Boolean.parseBoolean(LocalSetting.getDefConf(LocalSetting.ConfigName.STATE_RESTART_SYNC, true))) {
                // 这是一次新的重新开始的起点
                LocalSetting.setConfig(LocalSetting.ConfigName.STATE_RESTART_SYNC, false);

                setRestartCount(mRestartCount + 1);

                TState.setLocalState(TState.STUDY);
            }

            // 上传服务器
            UserApi.restart(getPostParams(wrongCount).toMap(), new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    // Success and failure both reopen the flag, so the next restart starts a new
                    // cycle.
                    LocalSetting.setConfig(LocalSetting.ConfigName.STATE_RESTART_SYNC, true);

                    TopLog.json("踢回重背的返回", s.toString());
                }

                @Override
                public void onError(Throwable error) {
                    LocalSetting.setConfig(LocalSetting.ConfigName.STATE_RESTART_SYNC, true);
                }
            });
        }

        /**
         * 不向服务器上传数据，删除本地数据库
         */
        private void syncRestart() {
            mDB = TowordsDB.Instance();
            mDB.close();

            File dbf = new File(mDB.getDataBaseFilename());

            // The deleted database is replaced by the book download started in onPostExecute.
            dbf.delete();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            dismissDialog();

            // Downloading the book again happens only on the delete path.
            if (!mIsRestar) new ATDownBook(SettingView.mTowords).execute(0);

            SettingView.mTowords.setCurrentPage(0);
        }

        private void dismissDialog() {
            mPdg.dismiss();
        }
    }
}
