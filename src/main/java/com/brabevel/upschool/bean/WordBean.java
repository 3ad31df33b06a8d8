/*
 * Mutable holder of one record's ids, text fields, counters and times, exposed through plain
 * getters and setters with no logic or validation. Unset ints and longs read 0 and Strings read
 * null, so a fresh instance cannot be told from one set to those values.
 */
package com.brabevel.upschool.bean;

public class WordBean {
    private int wordId;
    private String body;
    /**
     * modifyTime and ref are longs while the other numbers are ints, so only these two can exceed
     * 2147483647.
     */
    private long modifyTime;
    /**
     * Two soundmark fields are kept; nothing in the class relates them or falls back from one to
     * the other.
     */
    private String soundmark;
    private String soundmark2;
    private String bodyZh;
    /**
     * An int, not a boolean, so any value may be stored, not just 0 and 1.
     */
    private int polyphone;
    private long ref;
    /**
     * errortimes and righttimes are separate counters with no shared total; neither setter rejects
     * negatives or updates the other.
     */
    private int errortimes;
    private int skillType;
    /**
     * score and correct are stored as given; no range is enforced.
     */
    private int righttimes;
    private int score;
    private int correct;
    private int studyTag;
    /**
     * Held as text, unlike the long modifyTime; no format is enforced.
     */
    private String graspTime;
    private String usageEn;
    private String usageZh;

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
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

    public String getBodyZh() {
        return bodyZh;
    }

    public void setBodyZh(String bodyZh) {
        this.bodyZh = bodyZh;
    }

    public int getPolyphone() {
        return polyphone;
    }

    public void setPolyphone(int polyphone) {
        this.polyphone = polyphone;
    }

    public long getRef() {
        return ref;
    }

    public void setRef(long ref) {
        this.ref = ref;
    }

    public int getErrortimes() {
        return errortimes;
    }

    public void setErrortimes(int errortimes) {
        this.errortimes = errortimes;
    }

    public int getSkillType() {
        return skillType;
    }

    public void setSkillType(int skillType) {
        this.skillType = skillType;
    }

    public int getRighttimes() {
        return righttimes;
    }

    public void setRighttimes(int righttimes) {
        this.righttimes = righttimes;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getStudyTag() {
        return studyTag;
    }

    public void setStudyTag(int studyTag) {
        this.studyTag = studyTag;
    }

    public String getGraspTime() {
        return graspTime;
    }

    public void setGraspTime(String graspTime) {
        this.graspTime = graspTime;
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
}
