/*
 * Declares get and set pairs for the study-progress fields. These mix ints for counters, scores,
 * ids and practiseTime, booleans for topStatus and todayFinishStatus, Strings for type and date
 * text, and a Date for modifyTime.
 */
package io.realm;

import java.util.Date;

public interface com_brabevel_realm_model_SenseStudyProgressDataRealmProxyInterface {
    public int realmGet$rightNum();
    public void realmSet$rightNum(int value);
    public int realmGet$errorNum();
    public void realmSet$errorNum(int value);
    public int realmGet$senseId();
    public void realmSet$senseId(int value);
    public int realmGet$bookId();
    public void realmSet$bookId(int value);
    public int realmGet$score();
    public void realmSet$score(int value);
    public String realmGet$studyType();
    public void realmSet$studyType(String value);
    public boolean realmGet$topStatus();
    public void realmSet$topStatus(boolean value);
    /**
     * modifyTime is a java.util.Date while studyDate is a String, so the two date-like fields are
     * typed differently.
     */
    public Date realmGet$modifyTime();
    public void realmSet$modifyTime(Date value);
    public String realmGet$studyDate();
    public void realmSet$studyDate(String value);
    public String realmGet$taskType();
    public void realmSet$taskType(String value);
    public boolean realmGet$todayFinishStatus();
    public void realmSet$todayFinishStatus(boolean value);
    public int realmGet$practiseTime();
    public void realmSet$practiseTime(int value);
}
