/*
 * Keeps daily counters of offline study time that have not yet been uploaded, stored through
 * LocalSetting under the schedule config keys. Instance() returns one shared object, rebuilt when
 * User.id or Book.id changes, and every call runs checkTime, which zeroes the three stored
 * counters once today's time passes the stored schedule time. saveOffTime moves OnlineTime's
 * per-question and per-answer times into these counters, then clears them. getTotalTime adds the
 * stored online time, both unuploaded counters and OnlineTime's unchecked times.
 */
package com.brabevel.offline;

import com.brabevel.book.Book;
import com.brabevel.endurance.EnduranceData;
import com.brabevel.logs.TLog;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.LocalSetting.ConfigName;
import com.brabevel.perference.TGate;
import com.brabevel.recite.OnlineTime;
import com.brabevel.user.User;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.log.TopLog;

import java.util.Date;

/**
 * 保存单词同步上传 在未使用时上传时间的计算
 */
public class OfflineTime {
	private long _uid;
	private int _bookid;
	private static OfflineTime _instance;
	
	private OfflineTime(long uid , int bookid) {
		this._uid = uid;
		this._bookid = bookid;
	}
	public static synchronized OfflineTime Instance(){
		// The two fields are only compared here. The counters themselves are read through
		// ConfigName keys that do not include them.
		if(_instance == null || _instance._uid != User.id || _instance._bookid != Book.id){
			_instance = new OfflineTime(User.id , Book.id);
		}
		// 对实例进行检查,如果当天则不需要重设，如果不是则重设
		_instance.checkTime();
		return _instance;
	}
	
	/**
	 * 离线模式
	 */
	public static void saveOffTime(){
		OfflineTime ot = Instance();
		// 离线模式或本地抽题
		if(LocalSetting.offlineMode||TGate.getValue("localTowords")){
			//统计 抽题时间
			ot.setUnuploadQuestionTime(ot.getUnuploadQuestionTime()+OnlineTime.oneQTime);
			// Answer time is capped before it is added, so 20000 is counted as 15000. The capped
			// value is also what EnduranceData.deFreeTime receives.
			if(OnlineTime.oneATime>15000){
				OnlineTime.oneATime=15000;
			}
			//统计看答案时间
			ot.setUnuploadAnswerTime(ot.getUnuploadAnswerTime()+OnlineTime.oneATime);
			
			//如果冲刺时间是满的，就直接记录冲刺时间
			if(EnduranceData.isMaxed()){
				EnduranceData.deFreeTime(OnlineTime.oneATime, OnlineTime.oneQTime);
			}
	    	
			//清空时间计数重新计时
			OnlineTime.oneATime=0;
			OnlineTime.oneQTime=0;
		} 
	}
	private void checkTime() {
		//获取今日的时间
		Date today =BaseUtil.getTodayTime();
		long scheuduleTime = getTime(ConfigName.SCHEUDLE_TIME);
		//时间不是同一天的情况下
		if(today.getTime() > scheuduleTime){
			// 把记录时间改为今日时间
			LocalSetting.setConfig(ConfigName.SCHEUDLE_TIME, BaseUtil.getTodayTime().getTime());
			//清空三项离线时间动作统计
			LocalSetting.setConfig(ConfigName.SCHEDULE_TIME_TOTAL, 0);
			LocalSetting.setConfig(ConfigName.SCHEDULE_TIME_UQTIME, 0);
			LocalSetting.setConfig(ConfigName.SCHEDULE_TIME_UATIME, 0);
		}
	}
	
	public long getTotalTime(){
		// The two unCheck values come straight from OnlineTime and are never persisted here.
		long totalTime=getOnlineTime() + getUnuploadAnswerTime() + getUnuploadQuestionTime()+ OnlineTime.unCheckATime+OnlineTime.unCheckQTime;

		TopLog.e("时间测试","getOnlineTime --- " + getOnlineTime());
		TopLog.e("时间测试","未提交看答案时间 --- " + getUnuploadAnswerTime());
		TopLog.e("时间测试","未提交答题时间 --- " + getUnuploadQuestionTime());
		//本次计算还没有计算的时间
		if(OnlineTime.unCheckATime!=0)
			TopLog.e("时间测试","OnlineTime.unCheckATime --- " + OnlineTime.unCheckATime);
		if(OnlineTime.unCheckQTime!=0)
			TopLog.e("时间测试","OnlineTime.unCheckQTime --- " + OnlineTime.unCheckQTime);
		return totalTime;
	}
	
	/**
	 * @return 获取在线已拓展时间
	 */
	public long getOnlineTime() {
		return getTime(ConfigName.SCHEDULE_TIME_TOTAL);
	}
	/**
	 * 设置在线已拓展时间，并将时间修改为此刻。
	 */
	public void setOnlineTime(long time) {
		// The schedule stamp is refreshed together with the total, so a later checkTime on the
		// same day does not wipe it.
		LocalSetting.setConfig(ConfigName.SCHEUDLE_TIME, BaseUtil.getTodayTime().getTime());
		setTime(ConfigName.SCHEDULE_TIME_TOTAL, time);
	}
	/**
	 * 在原有时间上增加在线时间
	 * @param time
	 */
	public void addOnlineTime(long time){
		setTime(ConfigName.SCHEDULE_TIME_TOTAL, getTime(ConfigName.SCHEDULE_TIME_TOTAL)+time );
	}
	/**
	 * @return 获取未提交已抽选答题时间。
	 */
	public long getUnuploadQuestionTime() {
		return getTime(ConfigName.SCHEDULE_TIME_UQTIME);
	}
	/**
	 * @param time the 未提交已抽选答题时间 to set
	 */
	public void setUnuploadQuestionTime(long time) {
		// Negative values are clamped, for example when saveTime subtracts a snapshot larger than
		// the current counter: 300 - 500 gives 0.
		if(time <= 0){
			time  = 0;
		}
		TLog.d("保存未提交答题时："+time);
		setTime(ConfigName.SCHEDULE_TIME_UQTIME, time);
	}
	/**
	 * @return 获取未提交看答案时间。
	 */
	public long getUnuploadAnswerTime() {
        return getTime(ConfigName.SCHEDULE_TIME_UATIME);
	}
	/**
	 * @param time 未提交看答案时间
	 */
	public void setUnuploadAnswerTime(long time){
		if(time <= 0){
			time = 0;
		}
		//记录离线看答案时间
		TLog.d("保存未提交答案时："+time);
		setTime(ConfigName.SCHEDULE_TIME_UATIME, time);
	}

	
	private long getTime(ConfigName name){
		// The stored string defaults to 0. A non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		return Long.parseLong(LocalSetting.getDefConf(name, 0));
	}
	
	private void setTime(ConfigName name , long time) {
		LocalSetting.setConfig(name, time);
	}
}
