/*
 * Keeps per-sense read-type statistics as a Realm object keyed by senseId.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Setter
public class UserReadTypeWordData extends RealmObject {

	@PrimaryKey
	@Getter
	private int senseId;

	@Getter
	private int bookId;// 书本id

	@Getter
	private int score;// 得分

	@Getter
	private int errorNum;// 错误次数

	@Getter
	private int rightNum;// 正确次数

	@Getter
	private boolean topStatus;// 置顶状态

	@Getter
	private Date modifyTime;// 最后一次更改时间

	/**
	 * modifyTime starts at construction time, and the setters don't refresh it when other fields
	 * change.
	 */
	public UserReadTypeWordData(){
		this.senseId = 0;
		this.bookId = 0;
		this.score = 0;
		this.errorNum = 0;
		this.rightNum = 0;
		this.topStatus = false;
		this.modifyTime = new Date();
	}
}
