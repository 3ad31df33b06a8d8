/*
 * Mutable holder for one word's record, with a getter and setter for every field and a short
 * toString. The Date setters keep the caller's instance, so changing that Date later also changes
 * this object.
 */
package com.brabevel.db;

import java.util.Date;

public class BookWord {
	private int id;
	private long wordId;
	private int bookId;
	private int unitNumber;
	/**
	 * ref, skill, spentTime and learnTime are kept as Strings, and no parsing happens here.
	 */
	private String ref;
	private String skill;
	private String spentTime;
	private String learnTime;
	/**
	 * The boolean follows the JavaBeans "is" getter naming, isFavourited.
	 */
	private boolean favourited;
	/**
	 * Times are Date objects here, while QueryWord holds modifyTime as a long.
	 */
	private Date createTime;
	private Date modifyTime;
	private String body;
	private String bodyZh;
	private String soundmark;
	private String soundmark2;
	private String usageEn;
	private String usageZh;

    private String bodyEn;
    private int rank;

	private String answer;
	private String soundEx;

	private int createUserId;
	private int modifyUserId;
	
	private int polyphone;

	/**
	 * Explicit zeros match Java's default for int fields, so a fresh object starts with all three
	 * counters at 0 either way.
	 */
	private int wrong = 0;
	private int right = 0;
	private int score = 0;

	////////get set method here///////
	
	   public String getBodyEn() {
		   return bodyEn;
	   }
	   public void setBodyEn(String bodyEn) {
	       this.bodyEn = bodyEn;
	   }

	public int getId() {
		return id;
	}
	

	public int getRank() {
		return rank;
	}


	public void setRank(int rank) {
		this.rank = rank;
	}


	public int getUnitNumber() {
		return unitNumber;
	}


	public void setUnitNumber(int unitNumber) {
		this.unitNumber = unitNumber;
	}


	public int getScore() {
		return score;
	}


	public void setScore(int score) {
		this.score = score;
	}


	public int getPolyphone() {
		return polyphone;
	}


	public void setPolyphone(int polyphone) {
		this.polyphone = polyphone;
	}


	public void setId(int id) {
		this.id = id;
	}


	public int getWrong() {
		return wrong;
	}


	public void setWrong(int wrong) {
		this.wrong = wrong;
	}


	public int getRight() {
		return right;
	}


	public void setRight(int right) {
		this.right = right;
	}


	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public long getWordId() {
		return wordId;
	}

	public void setWordId(long wordId) {
		this.wordId = wordId;
	}


	public Date getCreateTime() {
		return createTime;
	}


	/**
	 * Stores the reference as given: a null clears the time, and a shared Date is not copied.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}


	public Date getModifyTime() {
		return modifyTime;
	}


	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}


	public String getSoundmark2() {
		return soundmark2;
	}


	public void setSoundmark2(String soundmark2) {
		this.soundmark2 = soundmark2;
	}


	public String getSpentTime() {
		return spentTime;
	}

	public void setSpentTime(String spentTime) {
		this.spentTime = spentTime;
	}


	public String getLearnTime() {
		return learnTime;
	}


	public void setLearnTime(String learnTime) {
		this.learnTime = learnTime;
	}


	public String getSkill() {
		return skill;
	}


	public void setSkill(String skill) {
		this.skill = skill;
	}


	public String getRef() {
		return ref;
	}


	public void setRef(String ref) {
		this.ref = ref;
	}


	public String getBody() {
		return body;
	}


	public void setBody(String body) {
		this.body = body;
	}


	public String getBodyZh() {
		return bodyZh;
	}


	public void setBodyZh(String bodyZh) {
		this.bodyZh = bodyZh;
	}

	public String getSoundmark() {
		return soundmark;
	}


	public void setSoundmark(String soundmark) {
		this.soundmark = soundmark;
	}


	public String getUsageEn() {
		return usageEn;
	}


	public void setUsageEn(String usageEn) {
		this.usageEn = usageEn;
	}


	public String getUsageZh() {
		return usageZh;
	}


	public void setUsageZh(String usageZh) {
		this.usageZh = usageZh;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getSoundEx() {
		return soundEx;
	}

	public void setSoundEx(String soundEx) {
		this.soundEx = soundEx;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public int getModifyUserId() {
		return modifyUserId;
	}

	public void setModifyUserId(int modifyUserId) {
		this.modifyUserId = modifyUserId;
	}

	public boolean isFavourited() {
		return favourited;
	}

	public void setFavourited(boolean favourited) {
		this.favourited = favourited;
	}

	@Override
	public String toString() {
		// Only five fields are printed, and numbers are also wrapped in quotes, e.g.
		// BookWord{body='apple', bodyZh='x', score='2', wrong='0', wordId='15'}.
		return "BookWord{" +
				"body='" + body + '\'' +
				", bodyZh='" + bodyZh + '\'' +
				", score='" + score + '\'' +
				", wrong='" + wrong + '\'' +
				", wordId='" + wordId + '\'' +
				'}';
	}
}
