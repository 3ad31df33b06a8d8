/*
 * Serializable per-user word state with answer counters, score, grasp and modify times, and
 * today's counters. toContentValues writes the state under column names equal to the field names.
 * refreshToday clears today's counters once modifyTime falls before today. getSyncTodayParam and
 * setSyncTodayParam pack those counters into one small number and unpack it.
 */
package com.brabevel.db;

import android.content.ContentValues;

import com.brabevel.util.BaseUtil;

import java.io.Serializable;
import java.util.Date;

public class Word implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances, such as those sent through Bundles,
	 * readable after class changes.
	 */
	private static final long serialVersionUID = 29398373L;
	private static final int TODAY_PARAM_TAG = 5;

	private int id;

	//tuser and tword, tuser_word means this word is belong to this user
	public long 
		userId = 0, 
		wordId;

	//Unit status db
	public int 
		wrong = 0, 
		right = 0, 
		scoreBefore = 0, 
		score = 0, 
		signal = 0;

	//Unit schedule db
	public long 
		modifyTime = 0, 
		graspTime = 0;
	public boolean syncTag = false;
	
	//Word status db
	public int favourite = 0;//-1 leaves it out of the stored values
	
	public int 	
		today_right=0,
		today_wrong=0, 
		today_score=0;
	public long today_time=0;
	
	public String normal = ""; // special usage

	public Word() {
		;
	}

	public Word(long wordId, long userId) {
		this.wordId = wordId;
		this.userId = userId;
	}

	/**
	 * touch true stamps the current time as modifyTime; id, scoreBefore and normal are never
	 * written.
	 */
	public ContentValues toContentValues(boolean touch) {
		ContentValues c = new ContentValues();
		c.put("wordId", wordId);
		c.put("wrong", wrong);
		c.put("right", right);
		c.put("score", score);
		c.put("userId", userId);
		c.put("signal", signal);

		c.put("graspTime", graspTime);
		c.put("syncTag", syncTag ? 1 : 0);
		if (favourite != -1)
			c.put("favourite", favourite);
		if (touch) {
			Date date = new Date();
			c.put("modifyTime", date.getTime());
		} else
			c.put("modifyTime", modifyTime);
		// After refreshToday zeroes today_time, the today columns are left out, so stored values
		// there are not overwritten.
		if (today_time > 1000) {
			c.put("today_right", today_right);
			c.put("today_wrong", today_wrong);
			c.put("today_score", today_score);
			c.put("today_time", today_time);
		}
		return c;

	}

	public ContentValues toSyncTageContentValues() {
		ContentValues c = new ContentValues();
		c.put("wordId", wordId);
		c.put("userId", userId);
		c.put("syncTag", syncTag ? 1 : 0);
		return c;
	}

	public void refreshToday() {
		if (modifyTime < BaseUtil.getTodayTime().getTime()) {
			today_time = 0;
			today_right = 0;
			today_wrong = 0;
			today_score = 0;
		}
	}

	/**
	 * return TODAY_PARAM_TAG if there was a wrong answer today, plus today's score capped at 3
	 */
	public int getSyncTodayParam(){
		refreshToday();
		// Example: today_wrong 2 and today_score 5 give 5 + 3 = 8.
		return (today_wrong>0?TODAY_PARAM_TAG:0) + (today_score<3?today_score:3); 
	}
	
	/**
	 * Inverse of the packing: "8" gives today_wrong 1 and today_score 3, so the wrong count comes
	 * back only as a 0 or 1 flag. Setting today_time to modifyTime lets toContentValues write
	 * these columns when modifyTime exceeds 1000.
	 */
	public void setSyncTodayParam(String tag){
		today_time = modifyTime;
		int inttag = Integer.parseInt(tag);
		today_wrong = inttag/TODAY_PARAM_TAG;
		today_score = inttag%TODAY_PARAM_TAG;
	}
	

    @Override
    public String toString() {
        return "Word{" +
                "wordId='" + wordId + '\'' +
                ", graspTime='" + graspTime + '\'' +
				", score='" + score + '\'' +
                ", wrong='" + wrong + '\'' +
                '}';
    }
}
