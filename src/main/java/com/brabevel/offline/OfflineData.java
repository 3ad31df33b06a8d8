/*
 * Singleton for one user and book over TowordsDB. It creates the offline database, imports and
 * merges server word records, and saves local study results. It picks offline words plus three
 * distractors each into the static lists rightWordList and wrongWordList, and starts background
 * uploads through WordUploader. Instance(uid, bookid) builds a new object whenever the user or
 * book changes, which resets _uploader and _canGettingOfflineWords. The static lists survive that
 * and are changed here under WordQueue.WordQueueLock.
 */
package com.brabevel.offline;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.TowordsApp;
import com.brabevel.book.Book;
import com.brabevel.concurrent.DownSingleSoundTask;
import com.brabevel.db.ReciteWord;
import com.brabevel.db.TowordsDB;
import com.brabevel.db.Word;
import com.brabevel.db.WordFactory;
import com.brabevel.logs.TLog;
import com.brabevel.perference.LocalSetting;
import com.brabevel.recite.WordQueue;
import com.brabevel.sound.Sound;
import com.brabevel.state.TState;
import com.brabevel.callback.CommonCallback;
import com.brabevel.user.User;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.IFactory;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * OfflineData模块管理 offline数据库，提供离线功能的用户数据的获取，数据库初始化，以及数据同步的功能
 *
 */
public class OfflineData{
	private static OfflineData _instance;
	private long _uid;//当前用户
	private int _bookid;//当前书籍
	private WordUploader _uploader;//更新单词
	/**
	 * wrongWordList runs parallel to rightWordList: entry i holds the distractors for word i,
	 * because both are appended together in the same order.
	 */
	public static List rightWordList;//取词结果
	public static ArrayList<ArrayList<Map>> wrongWordList;//取词干扰项

	private TowordsDB _towordsdb;//数据库操作接口

	/**
	 * Cleared while getOfflineWords is working, so an overlapping call reports failed instead of
	 * fetching twice.
	 */
	public boolean _canGettingOfflineWords = true;//是否可以继续取词

	private long _nowCheckTime;//当前数据校验的时间戳


	protected OfflineData(long uid,int bookid){
		_uid = uid;
		_bookid = bookid;
		_towordsdb = TowordsDB.Instance();
	}

	public static OfflineData Instance(){
		return Instance(User.id,Book.id);
	}

	/**
	 * Synchronized, so the check and the replacement happen as one step. Example: Instance(5,2)
	 * then Instance(5,3) returns a new object; Instance(5,3) again returns that same one.
	 */
	public synchronized static OfflineData Instance(long uid,int bookid){
		if(_instance==null || _instance._uid!=uid || _instance._bookid!=bookid)
			_instance = new OfflineData(uid, bookid);
		return _instance;
	}

	/**
	 * 获取当前用户的版本信息
	 * @return 用户版本标识符
	 */
	public int version(){
		int v = 0;
		// Identifies the current database as "uid-bookid", for example "12-3" for user 12 and book
		// 3.
		String dbinfo = String.format("%d-%d", _uid,_bookid);
		String localinfo = LocalSetting.getDefConf(LocalSetting.ConfigName.C_LAST_DB_INFO, "");
		if(localinfo.trim().equals(dbinfo)==false){
			// Switching user or book stores the new key and reports version 0 without reading the
			// stored version, so showUpdate becomes true.
			LocalSetting.setConfig(LocalSetting.ConfigName.C_LAST_DB_INFO, dbinfo);
		}else{
			v = Integer.parseInt(LocalSetting.getDefConf(LocalSetting.ConfigName.DB_USER_VERSION, 0));
		}
		TLog.d("用户数据版本 "+v);
		return v;
	}

	/**
	 * 判断用户版本是否需要更新
	 * @return 用户版本是否需要更新判断值
	 */
	public boolean showUpdate(){
		// setUpdate stores 4, while resetVersion or a user or book switch gives 0, which requires
		// an update.
		return version()<4;
	}

	/**
	 * 重置用户数据库版本
	 */
	public void resetVersion(){
		LocalSetting.setConfig(LocalSetting.ConfigName.DB_USER_VERSION, 0);
	}

	/**
	 * 设置用户数据库版本
	 */
	public void setUpdate(){
		LocalSetting.setConfig(LocalSetting.ConfigName.DB_USER_VERSION, 4);
	}

	/**
	 * 初始化数据库
	 */
	public void initDB(){
		TopLog.e("Morgan", "数据库初始化 开始");
		_towordsdb.openFile();//建立用户数据库db文件
		_towordsdb.createOfflineWordTable();//建立用户数据库表
		TopLog.e("Morgan", "数据库初始化 结束");

		// The key is "data" followed by bookid and then uid. Example: book 3 and user 12 give
		// "data312", set to "false" once the tables exist.
		OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "data" + this._bookid + this._uid,
				"false");
	}

	/**
	 * 导入离线数据
	 * @param words 离线数据Map数组
	 */
	public void updateWordsByMap(JSONArray words) {
		ArrayList<ContentValues> sqlValues = new ArrayList<ContentValues>();
		for (int i = 0; i < words.size(); i++) {
			JSONObject word = words.getJSONObject(i);
			// Each JSON record goes through the first-sync factory into content values, and all of
			// them are written in one batch.
			sqlValues.add(new WordFactory(_uid).CreateByFristSyncMap(word).toContentValues(false));
		}
		_towordsdb.updateWordsByContent(sqlValues);
	}

	/**
	 * 更新用户单词
	 * @param words 需要更新的单词列表
	 */
	public void updateWords(List<Word> words, CommonCallback commonCallback) {
		try {
			TopLog.e("Morgan", "插入同步数据 Words 开始");
			ArrayList<ContentValues> sqlValues = new ArrayList<ContentValues>();
			for (Word word : words) {
				Map<String, Object> m = _towordsdb.getWordByCondition("o.wordId=" + word.wordId);
				// Only words already stored locally are merged and written; server words without a
				// local row are skipped.
				if (m != null) {
					Word localWord = new WordFactory(_uid).CreateByMap(m);

					// Keeps the earlier grasp time. Example: local 100 with server 0 or 200 keeps
					// 100, while local 100 with server 50 keeps 50.
					if (localWord.graspTime > 0 && (word.graspTime <= 0 || word.graspTime > localWord.graspTime)) {
						word.graspTime = localWord.graspTime;
					}//本地已掌握且掌握时间更早时，保留本地掌握时间

					if (localWord.score > word.score) {
						word.score = localWord.score;
					}//如果本地成绩大于服务器的成绩，保留本地成绩

					if (localWord.right > word.right) {
						word.right = localWord.right;
					}//如果本地做对记录大于服务器的做对记录，保留本地做对记录

					if (localWord.wrong > word.wrong) {
						word.wrong = localWord.wrong;
					}//如果本地做错记录大于服务器的做错记录，保留本地做错记录

					sqlValues.add(word.toContentValues(false));
				}
			}
			if (sqlValues.size() > 0) {
				_towordsdb.updateWordsByContent(sqlValues);//插入单词
			}
			TopLog.e("Morgan", "插入同步数据 Words 结束");
			// Reports success even when nothing was written; any exception reports failed instead.
			commonCallback.success();
		} catch (Exception e) {
			TopLog.e("Morgan", "插入同步数据 Words 错误");
			commonCallback.failed();
		}
	}

	/**
	 * 更新同步TAG
	 * @param words 单词列表
	 */
	public void updateWordsSyncTag(List<Word> words, List<Long> errorIds) {
		if (words != null) {
			try {
				TopLog.e("Morgan", "更新同步TAG 开始");
				ArrayList<ContentValues> sqlValues = new ArrayList<ContentValues>();
				for (Word word : words) {
					// Words whose id is in errorIds are left out, so their sync tag stays
					// unchanged.
					if (!errorIds.contains(word.wordId)) {
						sqlValues.add(word.toSyncTageContentValues());
					}
				}
				_towordsdb.updateWordsByContent(sqlValues);
				TopLog.e("Morgan", "更新同步TAG 结束");
			} catch (Exception e) {
				TopLog.e("Morgan", "更新同步TAG 错误" + e);
			}
		}
	}

	/**
	 * 获取最后更新时间
	 * @return
	 */
	public long getLastUploadTime(){
		// The default 0 makes the very first upload eligible at once.
		return Long.parseLong(LocalSetting.getDefConf(LocalSetting.ConfigName.LAST_UPLOAD_TIME, 0));
	}

	/**
	 * 获取刷词版本号
	 * @return
	 */
	public long getLocalVersion(){
		return Long.parseLong(LocalSetting.getDefConf(LocalSetting.ConfigName.LOCAL_SYNC_VERSION, 0));
	}

	/**
	 * 上传学习记录
	 * @return true
	 */
	public boolean uploadWordsToServer(boolean force){
		return uploadWordsToServer(force,null);
	}

	/**
	 * 闲置更新
	 * @param force 是否强制更新
	 * @param worker 更新成功后执行的worker
	 * @return
	 */
	public boolean uploadWordsToServer(boolean force,IFactory.IWorker worker){
		//生成一个updateWorker
		if(_uploader==null || _uploader.getStatus()==AsyncTask.Status.FINISHED){
			// A fresh uploader is made when there is none or the last one finished, because an
			// AsyncTask can be executed only once.
			_uploader = new WordUploader(_bookid);
		}
		if(worker!=null){
			_uploader.setCompleteWorker(worker);
		}
		switch (_uploader.getStatus()) {
		case FINISHED:
			_uploader = new WordUploader(_bookid);
		// PENDING falls through to RUNNING, and a running uploader is left alone. An upload starts
		// only when forced or when more than 600000 ms (10 minutes) have passed. Example: last
		// upload at 1,000,000 and now 1,500,000 does not upload.
		case PENDING:
			//如果距离上次刷词超过10分钟或者是强制更新的话，则这次刷词需要更新学习结果至服务器
			if(force || getLastUploadTime()+600000<(new Date()).getTime()){
				if(force)
					TopLog.e("强制同步");
				else
					TopLog.e("固定一小时同步一次");
				_uploader.execute(getLastUploadTime(),getLocalVersion());
			}
		case RUNNING:
		default:
			break;
		}
		// Returns true whether or not an upload was started.
		return true;
	}

	public boolean uploadIsRunning(){
		return this._uploader!= null && this._uploader.getStatus()== AsyncTask.Status.RUNNING;
	}

	/**
	 * 保存单词记录至本地
	 * @param w 需要保存的单词
	 */

	public void saveWordToDB(ReciteWord w){
		try {
			//如果当前单词成绩达到10，且掌握时间小于1200000000000L
			if (w.score >= 10 && w.graspTime < 1200000000000L) {
				w.graspTime = (new Date()).getTime();//设置掌握时间为当前时间
			}

			w.modifyTime = new Date().getTime();    //修改时间为当前时间
			w.today_time = w.modifyTime;            //记录今天的修改时间
			w.syncTag = false;                      //同步tag=false
			// Errors are only logged, and the caller is not told the save failed.
			_towordsdb.updateWord(w);               //更新单词
		}catch (Exception e){
			android.util.Log.e("TWA", "更新单词 失败 "+w.wordId);
			android.util.Log.e("error", "some thing error",e);
		}
	}

	/**
	 * 获取离线取词结果
	 * @param commonCallback 结果成功回调与失败回调
	 */
	public void getOfflineWords(CommonCallback commonCallback){
		if (_canGettingOfflineWords){
			TopLog.e("Morgan", "离线取词 正常");
			_canGettingOfflineWords = false;
			ArrayList<Map<String, Object>> tmpRightList = getOfflineRightWords(commonCallback);//获取单词，返回值存放在内存中
			TopLog.e("Morgan", "离线取词 结果有 "+tmpRightList.size()+"个单词");
			// Example: Book.wordCount 1000 gives a threshold of 950, so 0 fetched words with 951
			// grasped triggers the local state change and leaves the lists untouched.
			if(tmpRightList.size()==0 && getTotalGraspNum() > (Book.wordCount*0.95)){
				//如果内存中返回的单词数目为0，且当前书本的掌握单词数大于当前书本总词数的0.95
				TopLog.e("Morgan", "离线取词 本地阶段转换");
				TState.localStateChange();
			}else{
				ArrayList<Map<String, Object>> tmpRightListFin = new ArrayList<Map<String, Object>>();
				if(rightWordList!=null){
					synchronized (WordQueue.WordQueueLock){
						// Drops fetched words whose wordId is already queued. Example: fetched ids
						// 1 and 2 with id 2 queued adds only id 1.
						for(Map<String, Object> m:tmpRightList){
							boolean exist = false;
							for(Object mn:rightWordList){
								Map<String, Object> mnn = (Map<String, Object>) mn;
								if(m.get("wordId").equals(mnn.get("wordId"))){
									exist = true;
								}
							}
							if(!exist){
								tmpRightListFin.add(m);
							}
						}
					}
				}else{
					tmpRightListFin = tmpRightList;
				}
				// Distractors are queried outside the lock, then both lists are extended together
				// so their indexes stay aligned.
				ArrayList<ArrayList<Map>> tmpWrongList = getOfflineWrongWords(tmpRightListFin);
				synchronized (WordQueue.WordQueueLock) {
					if (rightWordList == null) {
						rightWordList = tmpRightListFin;
					} else {
						rightWordList.addAll(tmpRightListFin);
					}
					if (wrongWordList == null) {
						wrongWordList = tmpWrongList;
					} else {
						wrongWordList.addAll(tmpWrongList);
					}
				}
				TopLog.e("离线取词", rightWordList.toString());
				TopLog.e("离线取词", wrongWordList.toString());
				DownSingleSoundTask dst = new DownSingleSoundTask();
				// Sound downloads are started only for the newly added words.
				dst.execute(tmpRightListFin);
			}
			_canGettingOfflineWords = true;
			// Success is reported after both branches, including the state change with no new
			// words.
			if(commonCallback!=null){
				commonCallback.success();
			}
		}else{
			if(commonCallback!=null){
				commonCallback.failed();
			}
			TopLog.e("Morgan", "离线取词 繁忙");
		}
	}


	/**
	 * 从数据库中获取离线前若干个单词
	 * @return
	 */
	public ArrayList<Map<String, Object>> getOfflineRightWords(CommonCallback commonCallback){
		TopLog.e("Morgan", "离线取单词 开始");
		ArrayList<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
		// In REVIEW state or later the query starts at REVIEW_INDEX, otherwise at 0.
		if(TState.state>=TState.REVIEW){
			maps = _towordsdb.getOfflineWordsMap(TowordsDB.REVIEW_INDEX,maps,commonCallback);
		}else{
			maps = _towordsdb.getOfflineWordsMap(0,maps,commonCallback);
		}
		TopLog.e("Morgan", "离线取词 进入数据库取词结果为 "+maps.size()+"个单词");
		for (Map<String, Object> map : maps) {
			// 为每个单词随机分配题型
			map.put("skillType", OfflineUtil.getRandomSkillType(Sound.soundOpen));
		}
		TopLog.e("Morgan", "离线取单词 结束");
		return maps;
	}

	/**
	 * 获取每个离线单词的干扰项
	 * @param offlineWords 离线单词
	 * @return 干扰项列表
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList<ArrayList<Map>> getOfflineWrongWords(List offlineWords){
		Log.d("TWA", "离线取干扰项 开始");
		ArrayList<ArrayList<Map>> wrongList = new ArrayList<ArrayList<Map>>();
		for(Map w:(ArrayList<Map>)offlineWords){
			ArrayList<Map> wrongWords = new ArrayList<Map>();
			//每个单词至少需要3个干扰项
			while(wrongWords.size()<3){
				wrongWords = _towordsdb.getOfflineWrongWordMaps(w);//获取干扰项
			}
			wrongList.add(wrongWords);
		}
		Log.d("TWA", "离线取干扰项 结束");
		return wrongList;
	}

	/**
	 * 获取全部的学习数目
	 */
	public int getTotalLeantNum() {
		return _towordsdb.getTotalLearnCount(TowordsDB.COUNT_TOTAL_LEARN);
	}

	/**
	 * 获取当日的学习数目
	 * @return
	 */
	public int getTodayLeantNum() {
		// Today's counts use the start of today as the lower time bound, while total counts pass
		// 0.
		return _towordsdb.countWordByTime(BaseUtil.getTodayTime().getTime(), TowordsDB.COUNT_TODAY_LEANT);
	}

	/**
	 * 获取今日掌握的数目
	 * @return
	 */
	public int getTodayGraspNum(){
		return _towordsdb.countWordByTime(BaseUtil.getTodayTime().getTime(), TowordsDB.COUNT_TODAY_GRASP);
	}

	/**
	 * 获取指定日期掌握的数目
	 */
	public int getGraspNumByDate(Date day) {
		// The day's range runs from the start of the given date to the start of the next date.
		return _towordsdb.countWordByTime(BaseUtil.getBeginTimeByDate(day).getTime(),
				(BaseUtil.getNextDate(day)).getTime());
	}

	/**
	 * 获取今日闯关的数目
	 * @return
	 */
	public int getTodayPassNum() {
		return _towordsdb.countWordByTime(BaseUtil.getTodayTime().getTime(), TowordsDB.COUNT_TODAY_PASS);
	}

	/**
	 * 获取掌握总数目
	 * @return
	 */
	public int getTotalGraspNum(){
		return _towordsdb.countWordByTime(0, TowordsDB.COUNT_TOTAL_GRASP);
	}

	/**
	 * 获取总闯关数
	 * @return
	 */
	public int getTotalPassNum() {
		return _towordsdb.countWordByTime(0, TowordsDB.COUNT_TOTAL_PASS);
	}

	/**
	 * 按时间与类型获取单词
	 * @param time 开始时间
	 * @param type 完成类型（学习 or 掌握）
	 * @return 单词列表
	 */
	public ArrayList<Map<String,Object>> getWordsByCountType(long time, int type){
		return _towordsdb.getWordsByTime(time, type);
	}
	public TowordsDB getDB() {
		return _towordsdb;
	}
}
