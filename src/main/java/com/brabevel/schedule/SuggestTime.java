/*
 * Computes the suggested daily study time for the current user and book. Instant() rebuilds the
 * instance whenever User.id or Book.id differs from the ids it captured, which resets _time, _T
 * and the notify flag. getTime derives minutes from the words left and the days until the stored
 * planDate. calcLocal derives seconds from _T (set by setTime), the unknown-word rate and database
 * counts. setLocal persists a value with a save date that hasLocalTime classifies.
 */
package com.brabevel.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.book.Book;
import com.brabevel.db.TowordsDB;
import com.brabevel.logs.TLog;
import com.brabevel.offline.OfflineData;
import com.brabevel.perference.LocalSetting;
import com.brabevel.user.User;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.log.TopLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 计划中的拓时计算
 *
 */
public class SuggestTime {
	public static SuggestTime _instant ; 
	public static SuggestTime Instant(){
		if(_instant==null||_instant._uid!=User.id||_instant._bookid!=Book.id){
			_instant = new SuggestTime();
		}
		return _instant;
	}
	private long _uid;
	private long _bookid;
	private long _time;
	private long _T;
	
	public SuggestTime(){
		_uid = User.id;
		_bookid = Book.id;
		_time = 0;
		_T = 0;
		_showNotify = false;
	}
	/**
	 * 本地计算拓时时间
	 * @return long
	 * @func
	 */	

	public long getTime(boolean isPlan){
		
		// Words grasped today are added back, so they still count as left; for example, 1000 - 400
		// + 20 = 620.
		int wordleft = Book.wordCount - OfflineData.Instance(User.id,Book.id).getTotalGraspNum()+OfflineData.Instance(User.id,Book.id).getTodayGraspNum();
		TopLog.e("test","未掌握单词量为 "+ wordleft);
		long suggestedMinutes;
		// The fallback is 10 minutes with no stored schedule and 15 minutes when the schedule has
		// no planDate.
		if (Schedule.getOnlineSchedule()==null) {
			suggestedMinutes = 10;
		} else {
			JSONObject currentSch = Schedule.getOnlineSchedule();		
			if (currentSch!=null&&currentSch.containsKey("planDate")&&!TextUtils.isEmpty(currentSch.getString("planDate"))){
				
				long needDay=0;
				try{
					// Whole days are truncated, so a planDate 10.5 days ahead gives 10.
					needDay = (currentSch.getLong("planDate")-new Date().getTime()) / 1000 / 3600/24;//算出离计划时间节点的天数
				}catch(Exception e){
					
				}
				
				// Any gap under one day, a past plan date, or an unreadable planDate is raised to
				// 1.
				if(needDay<=0)//防止出现剩余时间为0天的bug
					needDay=1;
				
				
				TopLog.e(	"test时间plandate --- "+currentSch.getString("planDate"));
				TopLog.e(	"test时间nowdate --- "+ new Date().getTime());
				TopLog.e(	"test时间" ,"时间差为 "+needDay);
				 
				// Spreads the remaining words, divided by 1.4, over the days left; for example,
				// 620 / 1.4 / 10 = 44.28, which is cut to 44 minutes.
				double suggestTime =  (double)wordleft/1.4/(double)needDay ;
				TopLog.e(	"suggestTime ---- !!!"+suggestTime);
				suggestedMinutes = (long)suggestTime;
			}else{
				suggestedMinutes = 15;
			}
		}		
		
		return suggestedMinutes;		
	}
	
	public void setTime(JSONObject job){
		// Keys absent from the JSON leave the previous values in place.
		if(job.containsKey("suggestedTime"))
			_time = job.getLongValue("suggestedTime");
		if(job.containsKey("T"))
			_T = job.getLongValue("T");
	}
	
	/**
	 * Return codes of hasLocalTime.
	 */
	final short NO_LOCAL = 0;
	final short HAS_LOCAL = 1;
	final short HAS_ONLINE = 2;
	
	private short hasLocalTime(){
		long td = Long.valueOf(LocalSetting.getDefConf(LocalSetting.ConfigName.LOCAL_SUGGEST_TIME_SAVEDATE,0)); 	
		 // Compares the saved date with the start of today. An equal value is HAS_LOCAL, from
		 // setLocal with onlySchedule false today. A later value is HAS_ONLINE, from setLocal with
		 // true, which stores the current moment. An earlier or absent value is NO_LOCAL.
		 if(BaseUtil.getTodayTime().getTime() <=td){
			 if(BaseUtil.getTodayTime().getTime() ==td)
				 return HAS_LOCAL;
			 return HAS_ONLINE;
		 }else
			 return NO_LOCAL; //没有
	 }
	private long getLocal(){
		 return Long.valueOf(LocalSetting.getDefConf(LocalSetting.ConfigName.LOCAL_SUGGEST_TIME,0));
	 }	
	
	public void setLocal(long time,boolean onlySchedule){	
		LocalSetting.setConfig(LocalSetting.ConfigName.LOCAL_SUGGEST_TIME,time);	
		LocalSetting.setConfig(LocalSetting.ConfigName.LOCAL_SUGGEST_TIME_SAVEDATE,(onlySchedule?new Date().getTime():BaseUtil.getTodayTime().getTime()));	
	}
	private boolean _showNotify;
	public void snotify(Activity act){		
		if(_showNotify){
			AlertDialog.Builder adb = new AlertDialog.Builder(act)
			.setMessage("今天应拓时间经过校正，现在准确啦！");
			adb.setPositiveButton("知道了", null);
			adb.show();
			_showNotify = false;
		}
	}

	public long calcLocal() {
		long ms = calcLocalMillis();
		// Positive results under 15 minutes are raised to 900 seconds. For example, 5 minutes
		// gives 900, 20 minutes gives 1200, and 0 stays 0.
		if(ms>0 && ms <15*60*1000)
			return 15*60;
		else
			return ms/1000;
	}
	private long calcLocalMillis()
	{
		long mm;
		TowordsDB db = TowordsDB.Instance();
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// The result is 0 when there is no plan date text, the plan date is not after today,
			// _T is not positive, or the unknown rate is unavailable. A parse failure is logged
			// and also yields 0.
			if(Book.planDateText.isEmpty())
				return 0;
			Date planDate = myFormatter.parse(Book.planDateText);
			long needDay = ((planDate.getTime() - BaseUtil.getTodayTime().getTime()) / 1000 / 3600 / 24);
			if(needDay <=0 )
				return 0;
			if(_T <= 0)
				return  0;

			int unkonwnRate = getUnknowRate();
			if(unkonwnRate == -1)
				return 0;
			double unknwon = db.getUnknowTime();
			// Moves the multiplier from 2 toward the database's unknown time in proportion to the
			// rate in ten-thousandths; for example, an unknown time of 6 and a rate of 2500 give 4
			// * 0.25 + 2 = 3.
			double relax = (unknwon - 2) * unkonwnRate / 10000 + 2;
			
			// Ungrasped words times _T times relax, spread over needDay and rounded. The return
			// adds _T per not-reviewed word, also spread over needDay, with integer division.
			mm = Math.round((Book.wordCount - OfflineData.Instance().getTotalGraspNum()) * _T * relax / needDay);
			int unknowCount = db.countWordByTime(0, TowordsDB.COUNT_NOTREVIEW);
			return mm + _T * unknowCount / needDay;
		} catch (ParseException e) {
			Log.e("error", "some thing error", e);
		}
		return 0;
	}

	/**
	 * 计算生词率（万分比）
	 *
	 * 样本不足 50 或计算失败时返回 -1
	 *
	 * @return
     */
	public int getUnknowRate()
	{
		try {
			TowordsDB db = TowordsDB.Instance();
			int graspUnkonwnCount = db.countWordByTime(0, TowordsDB.COUNT_GRASP_UNKNOW);
			int knowCount = OfflineData.Instance().getTotalGraspNum() - graspUnkonwnCount;// 知道的
			int unknownCount = Integer.valueOf(db.execSqlSingle(db.getWordSql(0, TowordsDB.COUNT_UNKNOW, true)));
			TLog.d("TWA", "graspUnknowCount:" + graspUnkonwnCount + "\tknowCount:" + knowCount + "\tunknownCount:" + unknownCount);
			// Fewer than 50 words in the sample gives -1.
			if (knowCount + unknownCount < 50)// 不足50 就不算了因为没代表性
				return -1;

			// Unknown share in ten-thousandths; for example, 30 unknown of 120 gives 2500.
			int rate = (int) (unknownCount * 10000.0 / (unknownCount + knowCount));
			TLog.d("生词率", String.valueOf(rate));
			return rate;
		} catch (Exception e) {
			TLog.d("TWA", "生词率计算失败" + Log.getStackTraceString(e));
			return -1;
		}
	}

}
