/*
 * Offers a course upgrade when the server flags one. setShouldUpdate records the flag and
 * description from a response, and showUpdrade asks the user and clears the flag. BookUpgradeTask
 * posts the book id with time-based keys and hands a matching response to
 * ProgressThreadBook.parseResutl. It reports through progress codes: 0 shows a spinner, 100 runs
 * the completion callback, and 10 offers a retry that starts a fresh task.
 */
package com.brabevel.book;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.logs.TLog;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.util.Constants;
import com.brabevel.util.DESUtil;
import com.brabevel.util.IFactory;

import java.util.Date;

public class BookUpdrade {
	public static boolean shouldUpgrade=false;
	private static String upgradeDes="";
	public static void setShouldUpdate(JSONObject m){
		// Only the string "1" sets the flag. When "bookUpgradeDes" is absent, the previous
		// description is kept.
		if("1".equals(m.getString("bookUpgrade"))) {
			shouldUpgrade=true;
			if(m.containsKey("bookUpgradeDes")){
				upgradeDes=m.getString("bookUpgradeDes");
			}
		} else shouldUpgrade=false;
	}
	private IFactory.IWorker mComplete;
	private Context mUpgradeContext;
	public BookUpdrade(Context c){
		mUpgradeContext=c;
	}
	
	public BookUpdrade setOnComplete(IFactory.IWorker w){
		mComplete=w;
		return this;
	}
	
	public void showUpdrade(){
		AlertDialog adt=new AlertDialog.Builder(mUpgradeContext).setTitle("课程升级")
		.setMessage(upgradeDes)
		.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				new BookUpgradeTask().execute();
			}
		})
		.setNegativeButton("以后再说", null)
		.create();
		adt.show();
		// The flag is cleared as soon as the dialog appears, whichever button is pressed.
		shouldUpgrade=false;
	}
	
	class BookUpgradeTask extends AsyncTask<Void, Integer, Void>{
		ProgressDialog pdg=null;
		public BookUpgradeTask(){
			pdg=new ProgressDialog(mUpgradeContext);
			pdg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		@Override
		protected Void doInBackground(Void... voids) {
			publishProgress(0);
			long time = new Date().getTime();
			Pairs paras = Pairs.create();
			paras.put("bookId", String.valueOf(Book.id));
			paras.put("k1", DESUtil.encryptK1(String.valueOf(time)));
			paras.put("k2",DESUtil.encryptK2(time));
			String response = Constants.client.postMethod("http://books.example/API/bookUpgrade.jsp",paras);
			// Only responses containing "userConfigResult" are parsed; anything else is reported
			// as failure code 10.
			if(response.contains("userConfigResult")){
				try {
					JSONObject responseJson = JSON.parseObject(response);
					TLog.d("教材升级", response);
					// With a null Handler, parseResutl's progress reports are skipped, so only
					// this task's codes reach the UI.
					new ProgressThreadBook(null, null).parseResutl(responseJson);
					publishProgress(100);
				} catch (Exception e) {
					Log.e("error", "json parse error:"+response, e);
					publishProgress(10);
				}
			} else publishProgress(10);
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			String msg="";
			switch (values[0]) {
			case 10:
				new AlertDialog.Builder(mUpgradeContext).setTitle("课程升级").setMessage("课程升级失败，是否重试？")
				.setPositiveButton("立即重试", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						new BookUpgradeTask().execute();
					}
				})
				.setNegativeButton("以后再说", null).show();
				break;
			case 0:
				msg="正在升级课程";
				break;
			case 100:
				// setOnComplete must be called before the task succeeds, because the callback is
				// invoked without a check.
				mComplete.dowork();
				break;
			}
			// Every update dismisses the spinner first, and only code 0 sets a message. The
			// spinner therefore shows during the request and hides on codes 10 and 100.
			pdg.dismiss();
			if(!msg.equals("")){
				pdg.setMessage(msg);
				pdg.show();
			}
		}
		
	}
	
}
