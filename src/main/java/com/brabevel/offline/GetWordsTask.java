/*
 * Background task that fills the offline word lists for the current User.id and Book.id. It calls
 * OfflineData.getOfflineWords while UserGuide.shouldGetWord holds, then once more if WordQueue
 * still has no offline words. Each fetch reports through commonCallback to the listener given to
 * setOnComplete, which should be set before execute. The callbacks run on the background thread,
 * not the UI thread.
 */
package com.brabevel.offline;

import android.os.AsyncTask;

import com.brabevel.book.Book;
import com.brabevel.recite.WordQueue;
import com.brabevel.callback.CommonCallback;
import com.brabevel.user.User;
import com.brabevel.user.UserGuide;
import com.brabevel.util.log.TopLog;

public class GetWordsTask extends AsyncTask<Void, Integer, Void> {
	public final static Object LOCK = new Object();
	private CommonCallback commonCallback = new CommonCallback() {
		@Override
		public void success() {
			TopLog.e("取词成功");
			// A missing listener is allowed; the result is then only logged.
			if (mComplete != null) {
				mComplete.startRecite();
			}
		}

		@Override
		public void failed() {
			TopLog.e("取词失败");
			if (mComplete != null) {
				mComplete.dbError();
			}
		}
	};

	@Override
	protected Void doInBackground(Void... params) {
		while (UserGuide.shouldGetWord()) {
			OfflineData.Instance(User.id, Book.id).getOfflineWords(commonCallback);
		}
		// Covers the case where the loop never ran or left the offline queue empty. Example:
		// shouldGetWord false at the start with 0 queued words still triggers one fetch.
		if (WordQueue.Instant().sizeOffline() == 0) {
			OfflineData.Instance(User.id, Book.id).getOfflineWords(commonCallback);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
	}

	public void setOnComplete(StartReciteListener w) {
		mComplete = w;
	}

	private StartReciteListener mComplete;

	public interface StartReciteListener {
		void startRecite();

		void dbError();
	}

}
