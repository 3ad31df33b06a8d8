/*
 * Builds Word records for one user from two kinds of input: key/value maps (including fastjson
 * objects) and pipe-separated sync strings. CreateByMap does the shared field mapping, and the
 * first-sync and recite variants call it and then add to its result. Missing or non-numeric
 * timestamps become 0. Every word created is stamped with this factory's user id.
 */
package com.brabevel.db;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.upschool.utils.CastUtils;
import com.brabevel.user.User;

import java.util.Map;

public class WordFactory {

	/**
	 * Copied into userId of each word built here. The no-argument constructor reads User.id once,
	 * so later changes to User.id do not reach an existing factory.
	 */
	private long _uid ;

	public WordFactory()
	{
		_uid = User.id;
	}

	public WordFactory(long _uid) {
		super();
		this._uid = _uid;
	}

	/**
	 * Returns 0 when the key is absent or null (toString throws and is caught) or the text is not
	 * a whole number. For example "1500" gives 1500 and "1.5" gives 0.
	 */
	public static long parseGraspTime(Map m)
	{
		long graspTime =0;
		try{
			Object gt = m.get("graspTime");

	        graspTime=Long.parseLong(gt.toString());
		}catch(Exception e)
		{

		}

		return graspTime;
	}

	public Word CreateByMap(Map<String, Object> m)
	{
		// Always a ReciteWord, which is what lets CreateByReciteMap downcast the result.
		Word word = new ReciteWord();

		word.wordId = CastUtils.getLong( m.get("wordId") );
		word.userId = _uid ;
		word.wrong = CastUtils.getInt( m.get("errortimes") );
		word.right = CastUtils.getInt( m.get("righttimes") );
		word.score = CastUtils.getInt( m.get("score") );
		// Keeps the score as loaded, so later changes to score can be compared with it.
		word.scoreBefore=word.score ;



		// A non-null "correct" overrides "signal". Both are cast straight to Integer, so a Long or
		// String value throws out of the method.
		if( m.containsKey("signal") )
			word.signal =  (Integer) m.get("signal");
		if( m.containsKey("correct") )
		{
			if( m.get("correct")!=null )
				word.signal =  (Integer) m.get("correct");
		}

		if( m.containsKey("syncTag") )
		{
			try{
				// Accepts a Boolean, or a number where 0 means false and anything else true. Any
				// other type throws from the catch block.
				word.syncTag =   (Boolean) m.get("syncTag");
			}catch(Exception e )
			{
				word.syncTag = (((Number) m.get("syncTag")).longValue()==0 ? false: true );
			}
			
		}
		try{
			word.modifyTime =((Number) m.get("modifyTime")).longValue();
		}catch(Exception e )
		{
			word.modifyTime=0l;
		}
		try{
			word.graspTime=((Number) m.get("graspTime")).longValue();
		}catch(Exception e )
		{
			word.graspTime=0l;
		}

		// "stage" wins over "favourite". With neither key present, favourite is -1.
		if( m.containsKey("stage"))
		{
			word.favourite =( Integer ) m.get("stage");
		}
		else if( m.containsKey("favourite"))
		{
			word.favourite=(Integer) m.get("favourite");
		}
		else
			word.favourite=-1;
		// Only today_time's presence is checked. The other three today values are cast to Integer
		// as they are.
		if( m.containsKey("today_time"))
		{
			word.today_right=(Integer) m.get("today_right");
			word.today_wrong=(Integer) m.get("today_wrong");
			word.today_score=(Integer) m.get("today_score");
			word.today_time=((Number) m.get("today_time")).longValue();
		}
		word.normal=m.toString();
		return word;
	}

	public Word CreateByFristSyncMap(JSONObject m)
	{
		// A JSONObject is a Map, so it goes straight through. syncTag is then forced true whatever
		// the map held.
		Word word = CreateByMap(m);
		word.syncTag=true;
		return word;
	}

	public Word CreateFromSyncData(String sdata)
	{
		Word word = null;
		try{
			word = new Word();
			// Fields in order: id, score, wrong, right, modifyTime, graspTime, signal, favourite,
			// today data. The literal "null" in fields 4 to 7 reads as 0. split drops trailing
			// empty strings, so "7|80|2|5|null|0|1|null|" has 8 parts and yields null.
			String[] wdatas = sdata.split("\\|");
			if ( wdatas.length < 9 )
				word = null;
			else {
				word.wordId = Long.parseLong( wdatas[0] );
				word.userId = _uid;
				word.score=Integer.parseInt( wdatas[1] );;
				word.wrong = Integer.parseInt( wdatas[2]  );
				word.right = Integer.parseInt( wdatas[3] );
				word.modifyTime =  Long.parseLong("null".equals(wdatas[4]) ? "0" : wdatas[4]);
				word.graspTime = Long.parseLong("null".equals(wdatas[5]) ? "0" : wdatas[5]);
				word.signal = Integer.parseInt("null".equals(wdatas[6]) ? "0" : wdatas[6]);

				word.favourite = Integer.parseInt("null".equals(wdatas[7]) ? "0" : wdatas[7]);

				word.setSyncTodayParam(wdatas[8]);

				word.syncTag = true;
			}
		}catch(Exception e )
		{
			Log.e("TWA","同步单词 解析失败 " + sdata );
			Log.e("error","some thing error",e);
			word = null;
		}
		return word;
	}

	public ReciteWord CreateByReciteMap(Map m)
	{
		ReciteWord rw =  (ReciteWord)CreateByMap( m );
		if( m.containsKey("body"))
		{
			rw.body=(String) m.get("body");
		}
		if( m.containsKey("skillType"))
		{
			rw.skillType=Integer.parseInt(m.get("skillType").toString());
		}


		// A missing key makes toString throw, and the field falls back to "".
		try{
			rw.soundmark= m.get("soundmark").toString();
		}catch(Exception e)
		{
			rw.soundmark="";
		}	
		try{
			rw.soundmark2= m.get("soundmark2").toString();
		}catch(Exception e)
		{
			rw.soundmark2="";
		}	

		// If either usage key is missing, both fields are reset to "", even when usageEn was
		// already set.
		try{
			rw.usageEn= m.get("usageEn").toString();
			rw.usageZh= m.get("usageZh").toString();
		}catch(Exception e)
		{
			rw.usageEn="";
			rw.usageZh="";
		}	

		try{
			rw.bodyZh=m.get("bodyZh").toString();
		}catch(Exception e)
		{
			// A fixed placeholder is used when bodyZh is missing.
			rw.bodyZh="空";
		} 

		try{
			// A failure only prints the stack trace and leaves polyphone at its previous value.
			rw.polyphone = (Integer)m.get("polyphone");
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if( m.containsKey("ref"))
		{
			rw.ref=((Number) m.get("ref")).longValue();
		}

		return rw;
	}



}
