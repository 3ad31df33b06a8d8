/*
 * Saves a plan on a background thread while a spinner shows. It posts three parameters, and when
 * the response's msg is "OK" it replaces WeekData's contents with the returned "r" array. On the
 * UI thread it then either toasts a failure or runs the completer. setCompleter must be called
 * before execute for the completer to run.
 */
package com.brabevel.endurance;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.util.Constants;
import com.brabevel.util.IFactory;

public class ChangePlanTask extends AsyncTask<String, Integer, Integer>{
	private Context mc;
	private IFactory.IWorker mCompleter;
	private ProgressDialog pop;

	public ChangePlanTask(Context c)
	{
		mc=c;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pop=new ProgressDialog(mc);
		pop.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pop.setMessage("正在保存计划");
		pop.show();
	}

	@Override
	protected Integer doInBackground(String... params) {
		// At least three params are required. Fewer throws here, outside the try.
		Pairs ps=Pairs.create();
		ps.put("p1",params[0]);
		ps.put("p2",params[1]);
		ps.put("p3",params[2]);
		String s=Constants.client.postMethod("http://vocab.example/API/saveUserConfigCombination.jsp",ps);
		try {
			JSONObject jo = JSONObject.parseObject(s);
			// A null or invalid response or a missing msg throws, is caught and logged, and the
			// task returns 0.
			if(jo.getString("msg").equals("OK"))
			{
				WeekData.Inst().replaceData(jo.getJSONArray("r"));
				return 1;
			}
		} catch (Exception e)
		{
			Log.e("error","json parse error",e);
		}
		return 0;
	}

	public ChangePlanTask setCompleter(IFactory.IWorker w)
	{
		mCompleter=w;
		return this;
	}

	@Override
	protected void onPostExecute(Integer integer) {
		super.onPostExecute(integer);
		// Any result other than 1, including null, counts as failure. The spinner is dismissed on
		// both paths.
		if(integer==null || integer!=1)
			Toast.makeText(mc,"保存计划失败",Toast.LENGTH_SHORT).show();
		else if(mCompleter!=null)
			mCompleter.dowork();
		pop.dismiss();
	}
}
