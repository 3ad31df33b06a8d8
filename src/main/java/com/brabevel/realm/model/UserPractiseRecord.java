/*
 * Stores one day's practice summary as a Realm object keyed by the date string. It holds a
 * duration, a creation-time string and, for six practice types each split into learn and review, a
 * count plus an id string. Lombok generates all setters and the getters. After recordDate is set,
 * setValue4YearMonthDay must be called, because the setters never derive year, month and day.
 */
package com.brabevel.realm.model;

import com.brabevel.util.StrUtil;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户练习记录
 */
@Setter
public class UserPractiseRecord extends RealmObject implements Serializable {

	/**
	 * Pins the serialization version instead of letting Java compute it from the class shape.
	 */
	private static final long serialVersionUID = 7913953898897703429L;

	/**
	 * As the primary key, Realm keeps at most one record per date string.
	 */
	@PrimaryKey
	@Getter
	private String recordDate;// 年-月-日

	@Getter
	private int year;// 年

	@Getter
	private int month;// 月

	@Getter
	private int day;// 日


	@Getter
	private int practiseTime;// 练习时长

	/**
	 * Each count sits beside an id string; nothing here keeps the two in step, and each is set on
	 * its own.
	 */
	@Getter
	private int readTypeLearnSenseNum;

	@Getter
	private String readTypeLearnSenseIds;

	@Getter
	private int readTypeReviewSenseNum;

	@Getter
	private String readTypeReviewSenseIds;

	@Getter
	private int listenTypeLearnSenseNum;

	@Getter
	private String listenTypeLearnSenseIds;

	@Getter
	private int listenTypeReviewSenseNum;

	@Getter
	private String listenTypeReviewSenseIds;

	@Getter
	private int chooseWordTypeLearnSenseNum;

	@Getter
	private String chooseWordTypeLearnSenseIds;

	@Getter
	private int chooseWordTypeReviewSenseNum;

	@Getter
	private String chooseWordTypeReviewSenseIds;

	@Getter
	private int spellTypeLearnSenseNum;

	@Getter
	private String spellTypeLearnSenseIds;

	@Getter
	private int spellTypeReviewSenseNum;

	@Getter
	private String spellTypeReviewSenseIds;

	@Getter
	private int fillOutTypeLearnSenseNum;

	@Getter
	private String fillOutTypeLearnSenseIds;

	@Getter
	private int fillOutTypeReviewSenseNum;

	@Getter
	private String fillOutTypeReviewSenseIds;

	@Getter
	private int sentenceTypeLearnSenseNum;

	@Getter
	private String sentenceTypeLearnSenseIds;

	@Getter
	private int sentenceTypeReviewSenseNum;

	@Getter
	private String sentenceTypeReviewSenseIds;

	@Getter
	private String createTime;// 练习时间

	/**
	 * Strings start empty rather than null and numbers at zero; Realm needs this public
	 * no-argument constructor.
	 */
	public UserPractiseRecord(){
		this.recordDate = "";
		this.year = 0;
		this.month = 0;
		this.day = 0;
		this.practiseTime = 0;
		this.readTypeLearnSenseNum = 0;
		this.readTypeLearnSenseIds = "";
		this.readTypeReviewSenseNum = 0;
		this.readTypeReviewSenseIds = "";
		this.listenTypeLearnSenseNum = 0;
		this.listenTypeLearnSenseIds = "";
		this.listenTypeReviewSenseNum = 0;
		this.listenTypeReviewSenseIds = "";
		this.chooseWordTypeLearnSenseNum = 0;
		this.chooseWordTypeLearnSenseIds = "";
		this.chooseWordTypeReviewSenseNum = 0;
		this.chooseWordTypeReviewSenseIds = "";
		this.spellTypeLearnSenseNum = 0;
		this.spellTypeLearnSenseIds = "";
		this.spellTypeReviewSenseNum = 0;
		this.spellTypeReviewSenseIds = "";
		this.fillOutTypeLearnSenseNum = 0;
		this.fillOutTypeLearnSenseIds = "";
		this.fillOutTypeReviewSenseNum = 0;
		this.fillOutTypeReviewSenseIds = "";
		this.sentenceTypeLearnSenseNum = 0;
		this.sentenceTypeLearnSenseIds = "";
		this.sentenceTypeReviewSenseNum = 0;
		this.sentenceTypeReviewSenseIds = "";
		this.createTime = "";
	}

	/**
	 * A blank recordDate leaves year, month and day unchanged.
	 */
	public void setValue4YearMonthDay(){
		if (StringUtils.isNotBlank(this.recordDate)) {
			// Expects three dash-separated parts in year, month, day order; with fewer, the index
			// lookups below throw ArrayIndexOutOfBoundsException.
			String[] dateGroup = this.recordDate.split("-");
			// Each stored number is whatever StrUtil.getIntFromStr returns for that part's text.
			this.year = StrUtil.getIntFromStr(dateGroup[0]);
			this.month = StrUtil.getIntFromStr(dateGroup[1]);
			this.day = StrUtil.getIntFromStr(dateGroup[2]);
		}
	}
}
