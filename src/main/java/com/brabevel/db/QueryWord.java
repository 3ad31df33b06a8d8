/*
 * Gson-mapped word record: every field carries @SerializedName with a key equal to its own name,
 * and each has a plain getter and setter. Gson fills the fields by reflection, so JSON keys that
 * are absent leave the Java defaults: 0 for numbers and null for Strings.
 */
package com.brabevel.db;

import com.google.gson.annotations.SerializedName;

public class QueryWord {

	/**
	 * Because the annotation spells out the key, renaming a Java field keeps it reading the same
	 * JSON key.
	 */
	@SerializedName("id")
	private int id;
	
	@SerializedName("wordId")
	private long wordId;
	
	@SerializedName("body")
	private String body;
	
	@SerializedName("bodyZh")
	private String bodyZh;
	
	@SerializedName("soundmark")
	private String soundmark;
	
	@SerializedName("soundmark2")
	private String soundmark2;
	
	@SerializedName("usageEn")
	private String usageEn;
	
	@SerializedName("usageZh")
	private String usageZh;
	
	@SerializedName("bookId")
	private int bookId;

	@SerializedName("createUserId")
    private int createUserId;

	@SerializedName("soundEx")
    private String soundEx;

	/**
	 * updateVer and delTag are plain ints; if the key is absent they read as 0, and nothing here
	 * checks their range.
	 */
	@SerializedName("updateVer")
    private int updateVer;

	@SerializedName("delTag")
    private int delTag;

	/**
	 * modifyTime arrives as a JSON number and is held as a long, not a Date as in BookWord.
	 */
	@SerializedName("modifyTime")
    private long modifyTime;
	
	@SerializedName("unitNumber")
    private int unitNumber;

    @SerializedName("polyphone")
    private int polyphone;

    @SerializedName("otherBody")
    private String otherBody;

    @SerializedName("otherInfo")
    private String otherInfo;

    @SerializedName("usageId")
    private int usageId;

    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getWordId() {
		return wordId;
	}

	public void setWordId(long wordId) {
		this.wordId = wordId;
	}

	public String getBodyZh() {
		return bodyZh;
	}

	public void setBodyZh(String bodyZh) {
		this.bodyZh = bodyZh;
	}

    /**
     * Fields declared between methods map the same way; Gson ignores declaration order.
     */
    @SerializedName("bodyEn")
    private String bodyEn;

    public String getBodyEn() {
        return bodyEn;
    }

    public void setBodyEn(String bodyEn) {
        this.bodyEn = bodyEn;
    }

    @SerializedName("rank")
    private int rank;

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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public String getSoundmark() {
		return soundmark;
	}

	public void setSoundmark(String soundmark) {
		this.soundmark = soundmark;
	}

	public String getSoundmark2() {
		return soundmark2;
	}

	public void setSoundmark2(String soundmark2) {
		this.soundmark2 = soundmark2;
	}

	public int getUnitNumber() {
		return unitNumber;
	}

	public void setUnitNumber(int unitNumber) {
		this.unitNumber = unitNumber;
	}

	public int getPolyphone() {
		return polyphone;
	}

	public void setPolyphone(int polyphone) {
		this.polyphone = polyphone;
	}

	public String getOtherBody() {
		return otherBody;
	}

	public void setOtherBody(String otherBody) {
		this.otherBody = otherBody;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public int getUsageId() {
		return usageId;
	}

	public void setUsageId(int usageId) {
		this.usageId = usageId;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public int getUpdateVer() {
		return updateVer;
	}

	public void setUpdateVer(int updateVer) {
		this.updateVer = updateVer;
	}

	public int getDelTag() {
		return delTag;
	}

	public void setDelTag(int delTag) {
		this.delTag = delTag;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSoundEx() {
		return soundEx;
	}

	public void setSoundEx(String soundEx) {
		this.soundEx = soundEx;
	}

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

    @Override
    public String toString(){
        // Prints only six fields, one per line, starting with a newline; id, bookId, rank and the
        // rest are left out.
        return "\nQueryWord:{\nwordId = "+this.wordId +"\nbodyZh = " + this.bodyZh+"\nbody = "+this.body+"\nsoundmark2 = "+this.soundmark2+"\nusageEn = "+this.usageEn+"\nusageZh = "+this.usageZh+"\n}";
    }
}
