package com.brabevel.db;

/**
 * Adds public fields for in-memory answer handling to the persisted Word state: ref, word texts,
 * usage, phonetics and a skill type.
 */
public class ReciteWord extends Word {

	//并发元素
	public long ref = 0;

	//临时元素
	public String body, bodyZh;


	public String usageEn, usageZh;
	public int polyphone;
	/**
	 * skillType is meant to hold one of these values, 1 to 3, but nothing here enforces that.
	 */
	public static final int SKILL_ZH_TO_EN = 3;
	public static final int SKILL_SD_TO_ZH = 2;
	public static final int SKILL_EN_TO_ZH = 1;
	public int skillType;

	public String soundmark, soundmark2;
	
	@Override
	public String toString() {
		return "ReciteWord{" +
				", body='" + body + "\n" +
				", bodyZh='" + bodyZh + "\n" +
				", score='" + score + "\n" +
				", wrong='" + wrong + "\n" +
				'}';
	}
}
