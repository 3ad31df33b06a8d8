/*
 * Handles the "wordInfo" bundle for offline use, using OfflineData for the current User.id and
 * Book.id. A "sign" of "update" stores the serialized ReciteWord; "getwords" loads offline words
 * with a null argument and logs any exception.
 */
package com.brabevel.concurrent;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brabevel.book.Book;
import com.brabevel.db.ReciteWord;
import com.brabevel.offline.OfflineData;
import com.brabevel.user.User;

public class ServiceofflineAnswer extends IntentService {
	public ServiceofflineAnswer() {
		super("ServiceofflineAnswer");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		synchronized (this) {
			Bundle bundle = intent.getBundleExtra("wordInfo");
			if (bundle.get("sign").equals("update")) {
				ReciteWord word = (ReciteWord) bundle.getSerializable("word");
				OfflineData offlineData = OfflineData.Instance(User.id, Book.id);
				offlineData.saveWordToDB(word);
			}

			if (bundle.get("sign").equals("getwords")) {
				try {
					OfflineData offlineData = OfflineData.Instance(User.id, Book.id);
					offlineData.getOfflineWords(null);
				} catch (Exception e) {
					Log.e("error", "some thing error", e);
				}
			}
		}
	}
}
