/*
 * Stores and queries one user's study progress for the current word book in a per-book SQLite
 * file. The file holds an OfflineWords_<bookid> progress table, a PARAPHRASE_INFO_<bookid>
 * word-content table and a shared WORD_INFO table. Most read queries join progress rows to content
 * rows on the word id and are limited to the current _uid. Instance() keeps one open object per
 * (User.id, Book.id) pair. The usual order is openFile through the constructor, then
 * createOfflineWordTable, then initOfflineWordTable, and after that the count, list,
 * quiz-selection and update calls. _database stays null when the book file does not exist, and
 * only some methods check for that.
 */
package com.brabevel.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.brabevel.book.Book;
import com.brabevel.logs.TLogDB;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.TGate;
import com.brabevel.callback.CommonCallback;
import com.brabevel.user.User;
import com.brabevel.user.UserGuide;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.log.TopLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TowordsDB {
	/**
	 * Null when the book file was missing at open time; set by openFile.
	 */
	private SQLiteDatabase _database;
	/**
	 * Instance() compares this and _bookid with User.id and Book.id to decide whether to reopen.
	 */
	private long _uid;
	private int _bookid;
	
	/**
	 * Option codes read by getWordSql's count switch; callers pass one as the option argument.
	 */
	public static final int COUNT_TODAY_LEANT = 0;
	public static final int COUNT_TODAY_GRASP = 1;
	public static final int COUNT_TOTAL_GRASP = 2;
	public static final int COUNT_TODAY_PASS = 3;
	public static final int COUNT_TOTAL_PASS = 4;
	public static final int COUNT_GRASP_UNKNOW = 5;
	public static final int COUNT_UNKNOW = 6;
	public static final int COUNT_NOTREVIEW = 7;
	
	/**
	 * Only the non-count form of getWordSql uses this; the word id travels in the date parameter.
	 */
	public static final int SQL_BY_ID = 8;
	public static final int COUNT_FAVORITE = 9;
	
	/**
	 * Passed as condition to getOfflineWordsMap, it selects rows with signal<>1 instead of an
	 * entry of whereS and stops the fallback chain, because 10 is never below whereS.length - 1.
	 */
	public static final int REVIEW_INDEX = 10;//当复习

	public static final int COUNT_TOTAL_LEARN = 10;
	public static final int COUNT_GRASP_GE_WRONG = 11;// 错≥以上的掌握个数 
	/**
	 * showUpdate compares this with the version saved in LocalSetting, and setUpdate writes it.
	 */
	public static final int DB_VERSION = 4;
	
	/**
	 * Adds 28800000 ms (eight hours) to grasptime and rounds down to a multiple of 86400000 ms.
	 * Example: 100000000 + 28800000 = 128800000; 128800000 % 86400000 = 42400000; the result is
	 * 86400000. Values passed to getGraspWords and getGraspWordsByTime must be in this same
	 * shifted-day form, such as those returned by getGraspDate.
	 */
	public static final String GRASP_TIME_SQL = "(grasptime+28800000-(grasptime+28800000)%(24*60*60*1000))";
	
	/**
	 * Returns the cached object while the user and book are unchanged; otherwise it closes the old
	 * database and builds a new one, whose _database may be null if the file is absent.
	 */
	public static TowordsDB Instance(){
		if(sInstance == null || sInstance._uid != User.id || sInstance._bookid != Book.id) {
			if(sInstance != null)
				sInstance.close();
			sInstance = new TowordsDB(User.id, Book.id);
		}
		return sInstance;
	}
	
	/**
	 * Opening happens here, so a new instance is usable at once when the book file exists.
	 */
	private TowordsDB(long uid, int booid){
		_uid = uid;
		_bookid = booid;
		openFile();
	}
	
	/**
	 * Converts one progress row into a map and renames columns: wrong becomes errortimes and right
	 * becomes righttimes. Content fields are read only when the cursor also carries joined
	 * paraphrase columns. With isList true only body is added; with isList false the meanings,
	 * phonetics, usage and POLYPHONE are added as well.
	 */
	public static Map<String, Object> offlineCursorToMap(Cursor c, boolean isList) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("wordId", c.getLong(c.getColumnIndexOrThrow("wordId")));
		map.put("errortimes", c.getLong(c.getColumnIndexOrThrow("wrong")));
		map.put("score", c.getLong(c.getColumnIndexOrThrow("score")));
		map.put("signal",
				c.getInt(c.getColumnIndexOrThrow("signal")));
		map.put("modifyTime",
				c.getLong(c.getColumnIndexOrThrow("modifyTime")));
		// A null graspTime is stored as int 0 rather than as a long, so readers should treat the
		// value as a Number.
		if (!c.isNull(c
				.getColumnIndexOrThrow("graspTime")))
			map.put("graspTime",
					c.getLong(c.getColumnIndexOrThrow("graspTime")));
		else
			map.put("graspTime", 0);
		map.put("righttimes", c.getLong(c.getColumnIndexOrThrow("right")));
		
		map.put("favourite",
				c.getInt(c.getColumnIndex("favourite")));
		map.put("syncTag", c.getLong(c.getColumnIndexOrThrow("syncTag")));
		map.put("today_right",
				c.getInt(c.getColumnIndexOrThrow("today_right")));
		map.put("today_wrong",
				c.getInt(c.getColumnIndexOrThrow("today_wrong")));
		map.put("today_score",
				c.getInt(c.getColumnIndexOrThrow("today_score")));
		map.put("today_time", c.getLong(c.getColumnIndexOrThrow("today_time")));
		// The progress table alone has 14 columns (off.* or o.*). Any extra columns mean the
		// paraphrase join is present, so getWordByCondition maps never contain body.
		if (c.getColumnCount() > 14) {
			map.put("body", c.getString(c.getColumnIndexOrThrow("BODY")));
			if(!isList) {
				map.put("bodyZh", c.getString(c.getColumnIndexOrThrow("BODY_ZH")));
				map.put("soundmark", c.getString(c.getColumnIndexOrThrow("SOUNDMARK")));
				map.put("soundmark2", c.getString(c.getColumnIndexOrThrow("SOUNDMARK2")));
				map.put("usageEn", c.getString(c.getColumnIndexOrThrow("USAGE_EN")));
				map.put("usageZh", c.getString(c.getColumnIndexOrThrow("USAGE_ZH")));
				map.put("polyphone", c.getInt(c.getColumnIndexOrThrow("POLYPHONE")));
			}
		}
		return map;
	}
	
	private static TowordsDB sInstance;
	
	public SQLiteDatabase getDB(){
		return _database;
	}
	
	/**
	 * Returns true only if the word id has a row in both the paraphrase table and word_info. A
	 * missing database, a zero count or any query error gives false.
	 */
	public boolean existWord(long id){
		String[] sqls = new String[]{
				"SELECT count(word_id) count FROM " + getParaphraseTableName() + " WHERE word_id=" + id,
				"SELECT count(id) count FROM word_info WHERE id=" + id
		};
		boolean bRet = true;
		if(_database == null){
			bRet = false;
		}else{
			Cursor c = null;
			for(String sql : sqls){
				try {
					c = _database.rawQuery(sql, null);
					int count = 0;
					// A count query always returns exactly one row, so this loop reads that row
					// once and then stops.
					while(!c.isAfterLast()){
						c.moveToFirst();
						count = c.getInt(c.getColumnIndexOrThrow("count"));
						c.moveToNext();
					}
					if(count == 0){
						bRet = false;
					}
				} catch (Exception e) {
					Log.e("error", "some thing error", e);
					bRet = false;
				}finally{
					
					if(c != null){
						c.close();
					}
				}
				
			}
		}
		return bRet;
	}
	
	/**
	 * Builds a BookWord from the paraphrase row joined to WORD_INFO for this id and returns null
	 * when no row matches or the query fails. A MODIFY_TIME that cannot be parsed is logged and
	 * leaves the modify time unset without dropping the word.
	 */
	public BookWord getWordById(long id){
		BookWord word = null;
		String sql = String.format(" SELECT t.WORD_ID,t.BODY,t.BODY_ZH,t.BODY_EN,t.USAGE_ZH,t.USAGE_EN,t.SOUNDMARK,t.SOUNDMARK2,w.SOUND_EX,t.POLYPHONE,t.MODIFY_TIME FROM %s t,WORD_INFO w WHERE t.WORD_ID=w.ID AND t.WORD_ID=%d", getParaphraseTableName(), id);
		
		Cursor rstWord = null;
		try {
			rstWord = _database.rawQuery(sql, null);
			while(!rstWord.isAfterLast()){
				rstWord.moveToFirst();
				word = new BookWord();
				word.setWordId(rstWord.getLong(rstWord.getColumnIndexOrThrow("WORD_ID")));
				word.setBody(rstWord.getString(rstWord.getColumnIndexOrThrow("BODY")));
				word.setBodyZh(rstWord.getString(rstWord.getColumnIndexOrThrow("BODY_ZH")));
				word.setBodyEn(rstWord.getString(rstWord.getColumnIndexOrThrow("BODY_EN")));
				word.setUsageZh(rstWord.getString(rstWord.getColumnIndexOrThrow("USAGE_ZH")));
				word.setUsageEn(rstWord.getString(rstWord.getColumnIndexOrThrow("USAGE_EN")));
				word.setSoundmark(rstWord.getString(rstWord.getColumnIndexOrThrow("SOUNDMARK")));
				word.setSoundmark2(rstWord.getString(rstWord.getColumnIndexOrThrow("SOUNDMARK2")));
				word.setSoundEx(rstWord.getString(rstWord.getColumnIndexOrThrow("SOUND_EX")));
				word.setPolyphone(rstWord.getInt(rstWord.getColumnIndexOrThrow("POLYPHONE")));
				try {
					word.setModifyTime(BaseUtil.GLZstringToDate(rstWord.getString(rstWord.getColumnIndexOrThrow("MODIFY_TIME"))));
				} catch (Exception e) {
					Log.e("error", "some thing error", e);
				}
				rstWord.moveToNext();
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			if(rstWord != null){
				rstWord.close();
			}
		}
		return word;
	}
	
	/**
	 * Same as getWordById but matches on BODY, which is passed as a bound argument. Only the first
	 * matching row is used.
	 */
	public BookWord getWordByBody(String body){
		BookWord word = null;
		String sql = String.format(" SELECT t.WORD_ID,t.BODY,t.BODY_ZH,t.BODY_EN,t.USAGE_ZH,t.USAGE_EN,t.SOUNDMARK,t.SOUNDMARK2,w.SOUND_EX,t.POLYPHONE,t.MODIFY_TIME FROM %s t,WORD_INFO w WHERE t.WORD_ID=w.ID AND t.BODY=?", getParaphraseTableName());
		
		Cursor rstWord = null;
		try {
			rstWord = _database.rawQuery(sql, new String[]{body});
			if(!rstWord.isAfterLast()){
				rstWord.moveToFirst();
				word = new BookWord();
				word.setWordId(rstWord.getLong(rstWord.getColumnIndexOrThrow("WORD_ID")));
				word.setBody(rstWord.getString(rstWord.getColumnIndexOrThrow("BODY")));
				word.setBodyZh(rstWord.getString(rstWord.getColumnIndexOrThrow("BODY_ZH")));
				word.setBodyEn(rstWord.getString(rstWord.getColumnIndexOrThrow("BODY_EN")));
				word.setUsageZh(rstWord.getString(rstWord.getColumnIndexOrThrow("USAGE_ZH")));
				word.setUsageEn(rstWord.getString(rstWord.getColumnIndexOrThrow("USAGE_EN")));
				word.setSoundmark(rstWord.getString(rstWord.getColumnIndexOrThrow("SOUNDMARK")));
				word.setSoundmark2(rstWord.getString(rstWord.getColumnIndexOrThrow("SOUNDMARK2")));
				word.setSoundEx(rstWord.getString(rstWord.getColumnIndexOrThrow("SOUND_EX")));
				word.setPolyphone(rstWord.getInt(rstWord.getColumnIndexOrThrow("POLYPHONE")));
				try {
					word.setModifyTime(BaseUtil.GLZstringToDate(rstWord.getString(rstWord.getColumnIndexOrThrow("MODIFY_TIME"))));
				} catch (Exception e) {
					Log.e("error", "some thing error", e);
				}
				rstWord.moveToNext();
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			if(rstWord != null){
				rstWord.close();
			}
		}
		return word;
	}
	
	/**
	 * @功能：db升级及版本迭代
	 * @return 是否是升级DB
	 */
	public boolean showUpdate(){
		return version() < DB_VERSION;
	}
	
	/**
	 * The stored B_DB_VERSION config, with 0 when unset. The value is parsed as an int, so text
	 * that is not a number throws NumberFormatException.
	 */
	public int version(){
		return Integer.parseInt(LocalSetting.getDefConf(LocalSetting.ConfigName.B_DB_VERSION, 0));
	}
	
	/**
	 * Call this after the upgrade work so that showUpdate then returns false.
	 */
	public void setUpdate(){
		LocalSetting.setConfig(LocalSetting.ConfigName.B_DB_VERSION, DB_VERSION);
	}
	
	/**
	 * Checks the path from getDataBaseFilename, i.e. <resource path><bookid>/offline_<bookid>, and
	 * logs the result.
	 */
	public boolean exist(){
		File f = new File(getDataBaseFilename());
		TopLog.e("数据库文件" + f.getAbsolutePath() + (f.exists() ? "已经" : "还不") + "存在");
		return f.exists();
	}
	
	/**
	 * Returns column 0 of the first row as a string. It returns null when _database is null or on
	 * any error, including an empty result, since reading an empty cursor throws.
	 */
	public String execSqlSingle(String sql){
		String result = null;
		if(_database == null){
			
		}else{
			Cursor c = null;
			try {
				c = _database.rawQuery(sql, null);
				c.moveToFirst();
				result = c.getString(0);
				c.close();
			} catch (Exception e) {
				Log.e("error", "some thing error", e);
				result = null;
			}finally{				
				if(c != null){
					c.close();
				}
			}
		}
		return result;
	}
	
	public String getOfflineTableName(){
		return "OfflineWords_" + _bookid;
	}
	
	public String getParaphraseTableName(){
		return "PARAPHRASE_INFO_" + _bookid;
	}
	
	public String getDataBaseFilename(){
		return LocalSetting.getResourcePath() + _bookid + "/offline_" + _bookid;
	}
	
	/**
	 * Does nothing when the file is missing. Otherwise it closes any open handle before reopening
	 * read-write, then hands the database to TLogDB.
	 */
	public void openFile(){
		if(exist()) {
			if(_database != null && _database.isOpen()){
				_database.close();
			}
			TopLog.e("数据库进行初始化 ---  ");
			_database = SQLiteDatabase.openDatabase(getDataBaseFilename(), null, SQLiteDatabase.OPEN_READWRITE);
			TLogDB.Inst().loadDB(_database);
		}
	}
	
	public void close(){
		if(isOpen())
			_database.close();
	}
	
	
	public boolean isOpen(){
		return _database != null && _database.isOpen();
	}
	
	/**
	 * Creates the progress table keyed by (wordId, userId) plus indexes on the progress and
	 * paraphrase word ids. IF NOT EXISTS lets this run on every start. New rows default to syncTag
	 * 1 and zero counters.
	 */
	public void createOfflineWordTable(){
		String sql = String.format("CREATE TABLE IF NOT EXISTS %s(" +
				"wordId INTEGER NOT NULL, " + 
				"wrong INTEGER, " +
				"score INTEGER, " +
				"signal INTEGER, " +
				"userId INTEGER, " +
				"modifyTime INTEGER, " +
				"graspTime INTEGER, " +
				"right INTEGER DEFAULT 0, " +
				"today_right INTEGER DEFAULT 0, " +
				"today_wrong INTEGER DEFAULT 0, " +
				"today_score INTEGER DEFAULT 0, " +
				"today_time INTEGER DEFAULT 0, " +
				"syncTag INTEGER DEFAULT 1 , " +
				"favourite INTEGER DEFAULT 0, " +
				"PRIMARY KEY(wordId, userId));", getOfflineTableName());
		_database.execSQL(sql);
		sql = " create index  if not exists  idxT1 on " + getOfflineTableName() + "(" +
				 "wordId);";
		_database.execSQL(sql);
		sql = " create index  if not exists idxT2 on " + getParaphraseTableName() + "(word_id);";
		_database.execSQL(sql);
	}
	
	/**
	 * Resets every counter and time field, but only for this user's words with score>=10 and at
	 * least wrongCount errors. Because syncTag is set to 1, these rows are not picked up by
	 * getUnSyncWords.
	 */
	public void resetOfflineWordTable(int wrongCount){
		String sql = "update " + getOfflineTableName() + " set " +
				"wrong=0, " +
				"score=0, " +
				"signal=0, " +
				"modifyTime=0," +
				"graspTime=0, " +
				"right=0, " +
				"today_right=0, " +
				"today_wrong=0, " +
				"today_score=0, " +
				"today_time=0, " +
				"syncTag=1 " +
				"where userId=" + _uid + " and score>=10 and wrong>=" + wrongCount;
		_database.execSQL(sql);
	}
	
	/**
	 * Seeds a progress row for every paraphrase word; the callback reports the outcome.
	 */
	public void initOfflineWordTable(CommonCallback commonCallback){
		ArrayList<ContentValues> words = getWords();
		insertWordsByContent(words, commonCallback);
	}
	
	/**
	 * True once this user has at least Book.wordCount progress rows. Any query error counts as not
	 * initialised.
	 */
	public boolean checkInit(){
		boolean isInit = false;
		String sql = "SELECT count(wordId) FROM " + getOfflineTableName() + " WHERE userId=" + _uid;
		Cursor c = null;
		try {
			c = _database.rawQuery(sql, null);
			c.moveToFirst();
			int count = c.getInt(0);
			if(count >= Book.wordCount){
				isInit = true;
			}
		} catch (Exception e) {
			
		}finally{
			if(c != null){
				c.close();
			}
		}
		return isInit;
	}
	/**
	 * Builds one ContentValues per paraphrase word id for the current user. It returns null on a
	 * query error, which makes insertWordsByContent report failure.
	 */
	private ArrayList<ContentValues> getWords(){
		ArrayList<ContentValues> resultArrayList = new ArrayList<ContentValues>();
		String sql = "SELECT word_id FROM " + getParaphraseTableName();
		Cursor c = null;
		try {
			c = _database.rawQuery(sql, null);
			while (c.moveToNext()) {
				Word w = new Word(c.getLong(0), _uid);
				resultArrayList.add(w.toContentValues(false));
			}
		} catch (Exception e) {
			resultArrayList = null;
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null)
				c.close();
		}
		return resultArrayList;
	}
	
	/**
	 * Calls failed() on a null database or list. Otherwise each word is inserted inside one
	 * transaction, a per-row error is only logged, and success() is called even if some rows
	 * failed.
	 */
	private void insertWordsByContent(ArrayList<ContentValues> wordArr, CommonCallback commonCallback){
		if(_database == null || wordArr == null){
			commonCallback.failed();
		}else{
			_database.beginTransaction();
			
			for(ContentValues values : wordArr){
				Cursor cursor = null;
				try {
					// The existence check looks at wordId and userId, so a word already
					// present for this user is not inserted again.
					cursor = _database.rawQuery("SELECT wordId FROM " + getOfflineTableName() + " WHERE wordId="+values.getAsInteger("wordId") + " AND userId=" + _uid, new String[]{});
					if(cursor.getCount() == 0){
						_database.insertOrThrow(getOfflineTableName(), null, values);
					}
				} catch (Exception e) {
					Log.e("error", "some thing error", e);
				}finally{

					if(cursor != null){
						cursor.close();
					}
				}
				
			}
			_database.setTransactionSuccessful();
			_database.endTransaction();
			commonCallback.success();
		}
	}
	
	/**
	 * Each ContentValues must carry wordId and userId, which also pick the row to update. An
	 * exception ends the loop without setTransactionSuccessful, so endTransaction rolls back every
	 * update in this batch.
	 */
	public void updateWordsByContent(ArrayList<ContentValues> wordResults){
		_database.beginTransaction();
		try {
			for(ContentValues values : wordResults){
				_database.update(getOfflineTableName(), values, String.format("wordId=%d AND userId=%d", values.getAsLong("wordId"), values.getAsLong("userId")), null);
			}
			_database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			_database.endTransaction();
		}
	}
	/**
	 * 答题后更新单词
	 * @param w 词
	 */
	public void updateWord(Word w) {
 		// Overwrites every progress column of one row from the Word, writing syncTag as 1 for true
 		// and 0 for false; a missing row changes nothing.
 		String sqlWord = String.format("update %s set score=%d, " +
 				"wrong=%d, right=%d, signal=%d, " +
 				"modifyTime=%d, graspTime=%d, syncTag" +
 				"=%d, today_right=%d, today_wrong=%d, " +
 				"today_score=%d, today_time=%d WHERE " +
 				"userId=%d AND wordId=%d", getOfflineTableName(), w.score,
 				w.wrong,  w.right, w.signal, w.modifyTime,
 				w.graspTime, w.syncTag? 1 : 0,w.today_right,w.today_wrong,w.today_score,w.today_time, w.userId, w.wordId);
 		_database.execSQL(sqlWord);
 		TopLog.e("答题后更新单词数据", String.format("更新单词 %d; score=%d; errortimes=%d; righttimes=%d", w.wordId, w.score, w.wrong, w.right));
 	}
	
	public ArrayList<Map<String, Object>> getOfflineWordsMap(int condition, ArrayList<Map<String, Object>> resultList, CommonCallback commonCallback) {
		// Target number of words: 50 while the user guide is on, 10 otherwise.
		int MAX_LENGTH = UserGuide.isOn ? 50 : 10;
		//今日0点0分0秒时间戳
		long currDate = BaseUtil.getTodayTime().getTime();
		String select = String.format("SELECT off.*," +
				"pra.BODY,pra.BODY_ZH,pra.SOUNDMARK,pra.SOUNDMARK2," +
				"pra.USAGE_EN,pra.USAGE_ZH,pra.POLYPHONE FROM %s off " +
				"JOIN %s pra on off.wordId=pra.WORD_ID " +
				"WHERE off.userId=%d ", getOfflineTableName(), getParaphraseTableName(), _uid);
		String where = "AND signal<>1";
		String whereS[];
		// The order of whereS is the order in which words are picked. With localTowords on, scores
		// 8-9 come first, then 4-7 (each skipped if already scored today), then 1-3, then errors
		// made today, then any errors, then unseen words, and finally anything below 10.
		if (TGate.getValue("localTowords")) {
			whereS = new String[] {
				String.format("AND "
						+ "(off.score=8 or off.score=9) AND not (today_time>=%d AND today_score>0)",
						currDate),
				String.format("AND (off.score>3 AND off.score<8) AND not (today_time>=%d AND today_score>=2)", 
						currDate),
				"AND score>0 AND score<4", 
				String.format("AND score=0 AND wrong>0 AND modifyTime>=%d", currDate),
				"AND score=0 AND wrong>0", 
				"AND score=0 AND wrong=0",
				"AND score<10"
			};
		} else {
			whereS = new String[] {
				String.format("AND off.modifyTime>=%d AND off.score<>5 AND off.score<>8 AND off.score<10", currDate), 
				String.format("AND (off.modifyTime between 1000000000000 AND %d) AND off.score<10", currDate),
				"AND score=0 AND wrong=0", 
				"AND score>=10 AND wrong>0",
			};
		}
		// Each condition samples at random, up to MAX_LENGTH rows.
		String orderByLimit = " ORDER BY random() LIMIT " + MAX_LENGTH;
		// Example with MAX_LENGTH 10: condition 0 yields 3 rows and condition 1 yields 4, so the
		// call for condition 2 needs at most 3 more, and the chain stops once 10 rows are held or
		// the last condition has run.
		String sql = select + (condition != REVIEW_INDEX ? whereS[condition] : where) + orderByLimit;
		  TopLog.e("开始从数据库中取词了---- 数据库为空么 " + (_database == null));
		if (_database == null) {
			if (commonCallback != null)
				commonCallback.failed();
		} else {
			Cursor c = _database.rawQuery(sql, null);
			ArrayList<Map<String, Object>> conditionRows = new ArrayList<Map<String, Object>>();
			// The loop stops once the caller's list plus this condition's rows reach MAX_LENGTH,
			// so later conditions only top up the list.
			while (c.moveToNext() && resultList.size() + conditionRows.size() < MAX_LENGTH) {
				conditionRows.add(TowordsDB.offlineCursorToMap(c, false));
			}
			resultList.addAll(conditionRows);
			TopLog.e("离线取词", "条件 " + (condition + 1) + " " + conditionRows.toString(), "结果 -- " + resultList);
			c.close();
			if (resultList.size() < MAX_LENGTH && condition < whereS.length - 1) {
				// 数量不足时按下一个条件继续取词
				resultList = getOfflineWordsMap(condition + 1,
						resultList,commonCallback);
			}
		}
		return resultList;
	}
	
	/**
	 * rightWord must hold wordId and skillType as numbers.
	 */
	public ArrayList<Map> getOfflineWrongWordMaps(Map rightWord) {
		// Throws ClassCastException or NullPointerException if either value is absent or not a
		// number.
		long wordId = ((Number) rightWord.get("wordId")).longValue();
		long skillType = ((Number) rightWord.get("skillType")).longValue();
		ArrayList<Map> list = null;
		String sql = "";
		//根据不同题型 显示干扰项
		if (skillType == ReciteWord.SKILL_EN_TO_ZH || skillType == ReciteWord.SKILL_SD_TO_ZH  ) {
			String key = "";
			String body_zh = (String) rightWord.get("bodyZh");
			try {
				// Takes the text before the first dot as a part-of-speech tag, for example "adj."
				// from "adj. fast". A tag longer than 5 characters or no dot gives an empty key,
				// and then the LIKE pattern '%%' matches any non-null meaning.
				if (body_zh != null && body_zh.contains(".")) {
					// 干扰词性 如adj
					key = body_zh.substring(0, body_zh.indexOf("."));
				}
				if (!"".equals(key) && key.length() <= 5) {
					key = key + ".";
				} else {
					key = "";
				}
			} catch (Exception e) {
				key = "";
			}
			// Up to 6 other meanings that share the tag, in random order, excluding the answer
			// word's own row.
			sql = "SELECT body_zh FROM " + getParaphraseTableName()
					+ " WHERE body_zh like '%" + key + "%'" + "AND word_id !="
					+ wordId + " ORDER BY RANDOM() limit " + 6;
		} else {
			String sound = "";
			// Other question types use sound-alike words: the answer's sound_ex is read first and
			// then used as a LIKE pattern.
			sql = "SELECT sound_ex FROM word_info WHERE id=" + wordId;
			Cursor  c = null;
			try {
				c = _database.rawQuery(sql, null);
				if (c.moveToNext()) {
					sound = c.getString(0);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}finally{
				if(c != null){
					c.close();
				}
			}
			// If no sound_ex was found, the pattern is '%%' and matches every non-null sound_ex.
			sound = "'%" + sound + "%'";
			sql = String.format("SELECT  w.BODY FROM word_info w WHERE sound_ex like"
					+ " %s AND w.body!= '%s' ORDER BY RANDOM() limit %d", sound, ((String)rightWord.get("body")).replace("'", "''"), 6);
		}

		// Each distractor carries the same text under both bodyZh and body, so callers can read
		// either key.
		list = new ArrayList<Map>();
		Cursor c = null;
		try {
			c = _database.rawQuery(sql, null);
			while (c.moveToNext()) {
				Map<String, String> m1 = new HashMap<String, String>();
				m1.put("bodyZh", c.getString(0));
				m1.put("body", c.getString(0));
				list.add(m1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}

		
		
		// Tops up with random paraphrase rows until six options exist, taking BODY_ZH for meaning
		// questions and BODY otherwise. The result always has exactly six entries, and duplicates
		// of earlier options are possible.
		while (list.size() < 6) {
			TopLog.d("TWA","选项不足");
			sql = String.format("SELECT body, body_zh FROM %s WHERE body!='%s' ORDER BY RANDOM() limit %d",
					getParaphraseTableName(), rightWord.get("body").toString().replace("'", "''"), 6);
			Cursor  c1 = _database.rawQuery(sql, null);
			while (list.size() < 6 && c1.moveToNext()) {
				Map<String, String> m1 = new HashMap<String, String>();
				if (skillType == ReciteWord.SKILL_EN_TO_ZH || skillType == ReciteWord.SKILL_SD_TO_ZH) {
					m1.put("body", c1.getString(1));
					m1.put("bodyZh", c1.getString(1));
					
				} else {
					m1.put("body", c1.getString(0));

					m1.put("bodyZh", c1.getString(0));
				}
				list.add(m1);
			}
			c1.close();
		}
		return list;
	}
	
	/**
	 * Runs the count form of getWordSql. It returns 0 without a database or on error.
	 */
	public int countWordByTime(long date, int option){
		String sql = getWordSql(date, option, true);
		int count = 0;
		Cursor c = null;
		if(_database == null)
			return count;
		try {
			c = _database.rawQuery(sql, null);
			c.moveToFirst();
			count = c.getInt(0);
			c.close();
		} catch (Exception e) {
			count = 0;
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null){
				c.close();
			}
		}
		return count;
	}
	/**
	 * Counts this user's words modified in the half-open range [startTime, endTime).
	 */
	public int countWordByTime(long startTime, long endTime){
		String sql = String.format("SELECT count(wordId) FROM %s WHERE userId=%d AND ",getOfflineTableName(), _uid);
		
		sql += "modifyTime>=" + startTime + " AND modifyTime<" + endTime;

		int count = 0;
		Cursor c = null;
		try {
			c = _database.rawQuery(sql, null);
			c.moveToFirst();
			count = c.getInt(0);
		} catch (Exception e) {
			count = 0;
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null){
				c.close();
			}
		}
		return count;
	}
	
	/**
	 * Passes 0 as the date, so time-limited options count from the epoch; for COUNT_GRASP_GE_WRONG
	 * the 0 becomes a wrong threshold of zero.
	 */
	public int getTotalLearnCount(int option){
		String sql = getWordSql(0, option, true);
		int count = 0;
		Cursor c = null;
		try {
			c = _database.rawQuery(sql, null);
			c.moveToFirst();
			count = c.getInt(0);
		} catch (Exception e) {
			count = 0;
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null){
				c.close();
			}
		}
		return count;
	}
	
	/**
	 * Average number of attempts (wrong + right) across grasped words that had errors. It falls
	 * back to 15 when there is no result or the average is not positive.
	 */
	public double getUnknowTime(){
		String result = execSqlSingle("SELECT avg(wrong + right) FROM " + getOfflineTableName() + " " +
				"WHERE graspTime >1000 AND score>=10 AND wrong>0");
		return result == null || Double.valueOf(result) <= 0 ?  15 : Double.valueOf(result);
	}
	
	/**
	 * With isCount true, it builds a count of this user's rows filtered by option, and date is a
	 * time lower bound. With isCount false, it builds the joined detail select, where only
	 * SQL_BY_ID and COUNT_TODAY_GRASP add a condition.
	 */
	public String getWordSql(long date, int option, boolean isCount){
		String sql = null;
		String logString = null;
		if(isCount){
			sql = String.format("SELECT count(wordId) FROM %s WHERE userId=%d AND ",getOfflineTableName(), _uid);
			logString = "获取";
			switch (option) {
			case COUNT_TODAY_LEANT:
				sql += "modifyTime>=" + date;
				logString+="今日学习数";
				break;
			case COUNT_TODAY_GRASP:
				sql += "score>=10 AND graspTime>=" + date;
				logString+="今日掌握数";
				break;
			case COUNT_TOTAL_GRASP:
				sql += "score>=10 AND graspTime>0";
				logString+="总掌握数";
				break;
			case COUNT_TODAY_PASS:
				sql += "signal=1 AND modifyTime>=" + date;
				logString+="今日通过数";
				break;
			case COUNT_TOTAL_PASS:
				sql += "signal=1";
				logString+="总通过数";
				break;
			case COUNT_GRASP_UNKNOW:
				sql += "score>=10 AND graspTime>0 AND wrong>0";
				break;
			case COUNT_UNKNOW:
				sql += "wrong>0";
				break;
			case COUNT_NOTREVIEW:
				sql += "graspTime >1000 AND score>=10 AND signal!=1";
				break;
			case COUNT_FAVORITE:
				sql += " favourite=1";
				break;
			case COUNT_TOTAL_LEARN:
				sql += " (wrong>0 or score>0 or right > 0)";
				logString += "总学习数";
				break;
			case COUNT_GRASP_GE_WRONG:
				// Here date is used as the minimum wrong count rather than as a time.
				sql += "score>= 10 and wrong>=" + date ;
				break;
			}
		}else{
			sql = String.format("SELECT off.*,pra.BODY,pra.BODY_ZH,pra.SOUNDMARK,pra.SOUNDMARK2,pra.USAGE_EN,pra.USAGE_ZH,pra.POLYPHONE FROM %s off " +
					"JOIN %s pra on off.wordId=pra.WORD_ID " +
					"WHERE off.userId=%d AND ", getOfflineTableName(), getParaphraseTableName(), _uid);
			switch (option) {
			case SQL_BY_ID:
				sql += "off.wordId=" + date;
				break;
			case COUNT_TODAY_GRASP:
				sql += "off.score>=10 AND off.graspTime>=" + date;
				break;
			}
		}
		return sql;
	}
	
	/**
	 * Returns a list of maps that hold body but not the other content fields, or null on any
	 * error.
	 */
	public ArrayList<Map<String, Object>> getWordsByTime(long date, int option){
		String sql = getWordSql(date, option, false);
		Cursor c = null;
		try {
			c = _database.rawQuery(sql, null);
			ArrayList<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
			while(c.moveToNext()){
				list.add(TowordsDB.offlineCursorToMap(c, true));
			}
			return list;
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null){
				c.close();
			}
		}
		return null;
	}
	
	/**
	 * condition is appended as raw SQL after the user filter, so it must be a valid expression.
	 * Only the first matching row is returned, and null when there is none.
	 */
	public Map<String, Object> getWordByCondition(String condition){
		Map<String, Object> word = null;
		String sql = String.format("SELECT o.* FROM %s o WHERE o.userId=%d AND %s", getOfflineTableName(), _uid, condition);
		Cursor c = null;
		try {
			c = _database.rawQuery(sql, null);
			if(c.moveToFirst()){
				word = TowordsDB.offlineCursorToMap(c, true);
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null){
				c.close();
			}
		}
		return word;
	}
	
	/**
	 * date must be a shifted-day value from GRASP_TIME_SQL. It returns null rather than an empty
	 * array when nothing matches or on error.
	 */
	public long[] getGraspWords(long date){
		Cursor c = null;
		long[] arr = null;
		try {
			String sql = "select wordId FROM " + getOfflineTableName() + " " +
					"WHERE score>=10 AND " + GRASP_TIME_SQL + "="+date
					+" AND userId="+_uid;
			
			c = _database.rawQuery(sql, null);
			if(c.getCount()>0)
			{
				arr = new long[c.getCount()];
				int i = 0;
				while(c.moveToNext()){
					Long wordId = c.getLong(c.getColumnIndexOrThrow("wordId"));
					arr[i] = wordId;
					i++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
		}
		
		return arr;
	}
	
	
	/**
	 * Distinct shifted-day buckets in which this user grasped words, most recent first; rows with
	 * no grasp time are excluded.
	 */
	public ArrayList<Long> getGraspDate(){
		ArrayList<Long> glist = new ArrayList<Long>();
		Cursor c = null;
		try {
			String sql = "SELECT " + GRASP_TIME_SQL + " FROM " + getOfflineTableName() + " WHERE grasptime is not null AND grasptime>0 " +
					"AND userId= " + _uid +
					"  group by " + GRASP_TIME_SQL + " order by grasptime"
					+ " desc";
					
			c = _database.rawQuery(sql, null);
			if(c.getCount()>0)
			{
				while(c.moveToNext()){
					Long time 	= c.getLong(0);
					glist.add(time);
				}
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null){
				c.close();
			}
		}
		return glist;
	}
	
	/**
	 * Sets signal for all of this user's rows to 1 (all passed) or 0 and returns the number of
	 * rows changed, which is 0 without a database or on error.
	 */
	public int refreshReview(boolean allpass) {
		int changeRows = 0;
		String sql = "UPDATE " + getOfflineTableName() + " SET signal=" + (allpass ? 1 : 0) +" WHERE userId=" + _uid;
		ContentValues cv = new ContentValues();
		cv.put("signal", allpass ? 1 : 0);
		try {
			if(_database != null)
				changeRows = _database.update(getOfflineTableName(), cv, "userId=" + _uid, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return changeRows;
	}
	
	public ArrayList<Word> getUnSyncWords(long modifyTime, int count){
		ArrayList<Word> wordlists = new ArrayList<Word>();
		// Only rows with syncTag=0 are returned, at most count of them, from modifyTime onward. A
		// query error returns null instead of a list.
		String sql = "SELECT * FROM " + getOfflineTableName() + " WHERE modifyTime>=" + modifyTime + " AND userId=" + _uid
				+ " AND syncTag=0 limit "+count;
		
		Cursor rst = null;
		try {
			rst = _database.rawQuery(sql, null);
			while(rst.moveToNext()){
				Word word = new Word();
				word.wordId = rst.getLong(rst.getColumnIndexOrThrow("wordId"));
				word.wrong = rst.getInt(rst.getColumnIndexOrThrow("wrong"));
				word.score = rst.getInt(rst.getColumnIndexOrThrow("score"));
				word.signal = rst.getInt(rst.getColumnIndexOrThrow("signal"));
				word.userId = rst.getLong(rst.getColumnIndexOrThrow("userId"));
				word.modifyTime = rst.getLong(rst.getColumnIndexOrThrow("modifyTime"));
				word.graspTime = rst.getLong(rst.getColumnIndexOrThrow("graspTime"));
				word.right = rst.getInt(rst.getColumnIndexOrThrow("right"));
				word.favourite = rst.getInt(rst.getColumnIndex("favourite"));
				word.today_wrong = rst.getInt(rst.getColumnIndex("today_wrong"));
				word.today_score = rst.getInt(rst.getColumnIndex("today_score"));
				wordlists.add(word);
			}
		} catch (Exception e) {
			wordlists = null;
		}finally{
			if(rst != null){
				rst.close();
			}
		}
		return wordlists;
	}
	

	// 获取收藏单词的总数
	 
	public int getFavoriteWordsCounts(){
		int result = 0;
		// Count of this user's words with favourite=1, or 0 without a database or on error.
		String sql = getWordSql(0, COUNT_FAVORITE, true);
		Cursor c = null;
		try {
			if(_database != null){
				c = _database.rawQuery(sql, null);
				if(c.moveToFirst()){
					result = c.getInt(0);
				}
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null){
				c.close();
			}
		}
		return result;
	}
	
	/** 查询该字母下的所有收藏单词 */
	 
	public ArrayList<BookWord> getGraspFavWordsByHead(String head){
		ArrayList<BookWord> list = new ArrayList<BookWord>();
		Cursor rstWord = null;
		try {
			// Favourited words whose BODY starts with exactly the character head, compared
			// case-sensitively.
			String sql = "SELECT pt.WORD_ID, pt.BODY, pt.BODY_ZH, pt.BODY_EN,pt.USAGE_ZH,pt.USAGE_EN,pt.SOUNDMARK," +
					"pt.SOUNDMARK2,w.SOUND_EX,pt.POLYPHONE, ot.favourite, ot.wrong, ot.score "
					+ " FROM "+getParaphraseTableName()+" pt, "+getOfflineTableName()+" ot,  WORD_INFO w WHERE " + 
					"ot.wordId=pt.WORD_ID AND ot.wordId=w.ID AND substr(pt.BODY,1,1)=? AND " +
							"favourite=1 AND userId=" + _uid;
			rstWord = _database.rawQuery(sql, new String[]{head});
			convertToBookWords(list, rstWord);
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			
			if(rstWord != null)
				rstWord.close();
		}
		return list;
	}
	
	/** 查询该字母下的所有单词 */
	 
	public ArrayList<BookWord> getGraspWordsByHead(String head){
		ArrayList<BookWord> list = new ArrayList<BookWord>();
		Cursor rstWord = null;
		try {
			// All of this user's words starting with head, sorted case-insensitively by body.
			String sql = "SELECT pt.WORD_ID, pt.BODY, pt.BODY_ZH, pt.BODY_EN,pt.USAGE_ZH,pt.USAGE_EN,pt.SOUNDMARK," +
					"pt.SOUNDMARK2,w.SOUND_EX,pt.POLYPHONE, ot.favourite, ot.wrong, ot.score "
					+ " FROM "+getParaphraseTableName()+" pt, "+getOfflineTableName()+" ot,  WORD_INFO w WHERE " + 
					"ot.wordId=pt.WORD_ID AND ot.wordId=w.ID AND substr(pt.BODY,1,1)=? AND userId=" + _uid +
					" order by upper(pt.BODY)";
					
			rstWord = _database.rawQuery(sql, new String[]{head});
			convertToBookWords(list, rstWord);
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			
			if(rstWord != null)
				rstWord.close();
		}
		return list;
	}
	
	/** 查询所有收藏的  已掌握的 单词 */
	public ArrayList<BookWord> getGraspFavWords(){
		ArrayList<BookWord> list = new ArrayList<BookWord>();
		Cursor rstWord = null;
		try {
			// Favourited words that are also grasped (score>=10).
			String sql = "SELECT pt.WORD_ID, pt.BODY, pt.BODY_ZH, pt.BODY_EN,pt.USAGE_ZH,pt.USAGE_EN,pt.SOUNDMARK," +
					"pt.SOUNDMARK2,w.SOUND_EX,pt.POLYPHONE, ot.favourite, ot.wrong, ot.score "
					+ " FROM "+getParaphraseTableName()+" pt, "+getOfflineTableName()+" ot,  WORD_INFO w WHERE ot.score>=10 AND" + " ot." + 
					"wordId=pt.WORD_ID AND ot.wordId=w.ID AND " + " favourite=1 AND userId=" + _uid;
			rstWord = _database.rawQuery(sql, null);		
			convertToBookWords(list, rstWord);
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			
			if(rstWord != null)
				rstWord.close();
		}
		return list;
	}

	/**
	 *  当天掌握过的单词列表
	 *
	 */
	 
	public ArrayList<BookWord> getGraspWordsByTime(final Long graspTime){
		ArrayList<BookWord> list = new ArrayList<BookWord>();
		Cursor rstWord = null;
		try {
			// graspTime must be a shifted-day value; it matches words grasped within that bucket.
			String sql = "SELECT pt.WORD_ID, pt.BODY, pt.BODY_ZH, pt.BODY_EN,pt.USAGE_ZH,pt.USAGE_EN,pt.SOUNDMARK," +
					"pt.SOUNDMARK2,w.SOUND_EX,pt.POLYPHONE, ot.favourite, ot.wrong, ot.score "
					+ " FROM "+getParaphraseTableName()+" pt, "+getOfflineTableName()+" ot,  WORD_INFO w WHERE ot.score>=10 AND" + " ot." + 
					"wordId=pt.WORD_ID AND ot.wordId=w.ID AND " + 
					GRASP_TIME_SQL+"="+graspTime
					 +  " AND userId=" + _uid;
			rstWord = _database.rawQuery(sql, null);
			convertToBookWords(list, rstWord);
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			
			if(rstWord != null)
				rstWord.close();
		}
		return list;
	}
	

	
	/**
	 * 查询错count次的word(按修改时间倒序)
	 */
	 
	public ArrayList<BookWord> getGraspWrongWordByCount(int count) {
		Cursor c = null;
		ArrayList<BookWord> list = new ArrayList<BookWord>();
		try {
			// Learned words with exactly count errors, most recently modified first.
			String sql = String
					.format(" SELECT t.WORD_ID,t.BODY,t.BODY_ZH,t.BODY_EN,t.USAGE_ZH,t.USAGE_EN,t.SOUNDMARK,t.SOUNDMARK2,w.SOUND_EX,t.POLYPHONE,t.MODIFY_TIME,"
									+ " ot.favourite, ot.wrong, ot.score"
									+ " FROM %s t,WORD_INFO w, %s ot WHERE t.WORD_ID=w.ID"
									+ " AND t.WORD_ID=ot.wordId AND ot.wrong=%d AND ot.userId=%d"
									+ " AND (" + "wrong>0 or " +  "score>0  or " + "right > 0) order by modifyTime desc",
									getParaphraseTableName(),
									getOfflineTableName(), count, _uid);
			c = _database.rawQuery(sql, null);
			convertToBookWords(list, c);
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return list;
	}

	/**
	 * 查询今天错count次的word(按修改时间倒序)
	 */
	 
	public ArrayList<BookWord> getTodayWrongWordByCount(int count) {
		Cursor c = null;
		ArrayList<BookWord> list = new ArrayList<BookWord>();
		try {
			// Same as getGraspWrongWordByCount but limited to rows modified since the start of
			// today.
			String sql = String
					.format(" SELECT t.WORD_ID,t.BODY,t.BODY_ZH,t.BODY_EN,t.USAGE_ZH,t.USAGE_EN,t.SOUNDMARK,t.SOUNDMARK2,w.SOUND_EX,t.POLYPHONE,t.MODIFY_TIME,"
									+ " ot.favourite, ot.wrong, ot.score"
									+ " FROM %s t,WORD_INFO w, %s ot WHERE t.WORD_ID=w.ID"
									+ " AND t.WORD_ID=ot.wordId AND ot.wrong=%d AND ot.userId=%d"
									+ " AND ot.modifyTime>="
									+ BaseUtil.getTodayTime().getTime()
									+ " AND (" + "wrong>0 or " +  "score>0  or " + "right > 0) order by modifyTime desc",
									getParaphraseTableName(),
									getOfflineTableName(), count, _uid);

			c = _database.rawQuery(sql, null);
			convertToBookWords(list, c);
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return list;
	}
	
	/**
	 * Appends one BookWord per remaining cursor row. The cursor must carry the paraphrase,
	 * WORD_INFO and favourite, wrong and score columns.
	 */
	private void convertToBookWords(ArrayList<BookWord> list, Cursor rstWord) {
		while (rstWord.moveToNext()) {
			BookWord word = new BookWord();
			word.setWordId(rstWord.getLong(rstWord
					.getColumnIndexOrThrow("WORD_ID")));
			word.setBody(rstWord.getString(rstWord
					.getColumnIndexOrThrow("BODY")));

			String body_hz = rstWord
					.getString(rstWord
							.getColumnIndexOrThrow("BODY_ZH"));
			// Rows whose BODY_ZH is empty or the literal text "null" in any case are skipped
			// entirely, so the list can be shorter than the cursor.
			if (!TextUtils.isEmpty(body_hz) && !body_hz.toLowerCase().equals("null")) {
			word.setBodyZh(body_hz);
			word.setBodyEn(rstWord.getString(rstWord
					.getColumnIndexOrThrow("BODY_EN")));
			word.setUsageZh(rstWord.getString(rstWord
					.getColumnIndexOrThrow("USAGE_ZH")));
			word.setUsageEn(rstWord.getString(rstWord
					.getColumnIndexOrThrow("USAGE_EN")));
			word.setSoundmark(rstWord.getString(rstWord
					.getColumnIndexOrThrow("SOUNDMARK")));
			word.setSoundmark2(rstWord.getString(rstWord
					.getColumnIndexOrThrow("SOUNDMARK2")));
			word.setSoundEx(rstWord.getString(rstWord
					.getColumnIndexOrThrow("SOUND_EX")));
			word.setPolyphone(rstWord.getInt(rstWord
					.getColumnIndexOrThrow("POLYPHONE")));
			word.setFavourited(rstWord.getInt(rstWord
					.getColumnIndexOrThrow("favourite")) == 1);
			word.setWrong(rstWord.getInt(rstWord
					.getColumnIndexOrThrow("wrong")));
			word.setScore(rstWord.getInt(rstWord
					.getColumnIndexOrThrow("score")));
			list.add(word);
		}
	}
	}
	
	/** 查询收藏单词的首字母 */
	 
	public ArrayList<String> getGraspFavWordsHeads(){
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = null;
		try {
			// Distinct first characters of favourited words; null heads are dropped.
			String sql = "SELECT distinct substr(pt.BODY,1,1) FROM "+getOfflineTableName()+" ot, "+getParaphraseTableName()+ " pt " 
					+ " WHERE ot.wordId=pt.WORD_ID AND userId=" + _uid +" AND ot.favourite=1";

			
			c = _database.rawQuery(sql, null);
			if(c.getCount()>0)
			{
				while(c.moveToNext()){
					String head 	= c.getString(0);
					if(head!=null)
					{
						list.add(head);
					}
				}
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null){
				c.close();
			}
		}
		
		
		return list;
	}

	/**  查询所有单词首字母  */
	 
	public ArrayList<String> getGraspWordsHeads(){
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = null;
		try {
			// Distinct first characters of every word this user has a progress row for, learned or
			// not.
			String sql = "SELECT distinct substr(pt.BODY,1,1) FROM "+getOfflineTableName()+" ot, "
			+getParaphraseTableName()+ " pt "+
					" WHERE ot.wordId=pt.WORD_ID AND userId=" + _uid ;
			
			c = _database.rawQuery(sql, null);
			if(c.getCount()>0)
			{
				while(c.moveToNext()){
					String head 	= c.getString(0);
					if(head!=null)
					{
						list.add(head);
					}
				}
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			if(c != null){
				c.close();
			}
		}
		
		
		return list;
	}
	
	/** 查询所有学过单词的错误次数集合 */
	 
	public ArrayList<Integer> getGraspWrongCounts(){
		ArrayList<Integer> list = new ArrayList<Integer>();
		Cursor c = null;
		try {
			
			// Distinct wrong counts among learned words, largest first; 0 appears when a word was
			// learned without errors.
			String sql = "SELECT distinct wrong FROM "+getOfflineTableName() 
			+" WHERE userId=" + _uid + " AND " + "(wrong>0 or score>0 or right > 0) order by wrong desc";
			c = _database.rawQuery(sql, null);
			if(c.getCount()>0)
			{
				while(c.moveToNext()){
					Integer times 	= c.getInt(0);
					list.add(times);
				}
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			
			
			if(c != null)
				c.close();
		}
		return list;
	}
	
	/**  查询当天错个数的集合*/
	 
	public ArrayList<Integer> getTodayWrongCounts(){
		ArrayList<Integer> list = new ArrayList<Integer>();
		Cursor c = null;
		try {
			
			// Like getGraspWrongCounts but only for rows modified since the start of today.
			String sql = "SELECT distinct wrong FROM "+getOfflineTableName() 
			+" WHERE userId=" + _uid + " AND " + "(wrong>0 or score>0  or right > 0)" +  " AND " + 
			"modifyTime>=" + BaseUtil.getTodayTime().getTime() + " order by wrong desc";
			c = _database.rawQuery(sql, null);
			if(c.getCount()>0)
			{
				while(c.moveToNext()){
					Integer times 	= c.getInt(0);
					list.add(times);
				}
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}finally{
			
			
			if(c != null)
				c.close();
		}
		return list;
	}
	
	public void updateWordFavState(long wordId, boolean state){
		// Setting syncTag to 0 marks the row for getUnSyncWords.
		String sql = String.format("update %s set favourite=%d, syncTag=0 WHERE wordId=%d AND userId=%d", getOfflineTableName(),state ? 1 : 0, wordId, _uid);
		_database.execSQL(sql);		
		TopLog.e("Morgan","更新单词喜好状态 "+wordId);
	}
	public void resetWord(long wordid){
		// Clears one word's progress and sets syncTag to 0, unlike resetOfflineWordTable, so
		// getUnSyncWords picks the reset up.
		String sql = String.format("update %s set " +
				"wrong=0, " +
				"score=0, " +
				"signal=0, " +
				"modifyTime=0," +
				"graspTime=0, " +
				"right=0, " +
				"today_right=0, " +
				"today_wrong=0, " +
				"today_score=0, " +
				"today_time=0, " +
				"syncTag=0 where wordId=%d and userId=%d",getOfflineTableName(),wordid,_uid);
		_database.execSQL(sql);
		TopLog.e("Morgan","单个踢回重背"+wordid);
	}
}
