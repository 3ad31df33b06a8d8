/*
 * Declares realmGet$/realmSet$ pairs for a task record. String fields hold the id, date, task
 * type, task name, study type, book name and finish time, plus the assigned and finished sense id
 * lists. Boxed Integer fields hold the sense counts, shell number, extra finish count and book id.
 * Four primitive boolean flags mark abandoned, finished, current book finished and last new word
 * task.
 */
package io.realm;

public interface com_brabevel_realm_model_UserTaskInfoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$taskType();
    public void realmSet$taskType(String value);
    public String realmGet$taskSenseIds();
    public void realmSet$taskSenseIds(String value);
    /**
     * The counts are boxed Integer rather than int, so these getters can return null, and unboxing
     * that result into an int throws NullPointerException.
     */
    public Integer realmGet$taskSenseNum();
    public void realmSet$taskSenseNum(Integer value);
    public String realmGet$finishTaskSenseIds();
    public void realmSet$finishTaskSenseIds(String value);
    public Integer realmGet$finishTaskSenseNum();
    public void realmSet$finishTaskSenseNum(Integer value);
    public Integer realmGet$shellNum();
    public void realmSet$shellNum(Integer value);
    public boolean realmGet$abandoned();
    public void realmSet$abandoned(boolean value);
    public boolean realmGet$finishStatus();
    public void realmSet$finishStatus(boolean value);
    public Integer realmGet$extFinishNum();
    public void realmSet$extFinishNum(Integer value);
    public boolean realmGet$curStudyBookFinishStatus();
    public void realmSet$curStudyBookFinishStatus(boolean value);
    public boolean realmGet$lastNewWordTask();
    public void realmSet$lastNewWordTask(boolean value);
    public String realmGet$finishTime();
    public void realmSet$finishTime(String value);
    public String realmGet$taskName();
    public void realmSet$taskName(String value);
    public String realmGet$studyType();
    public void realmSet$studyType(String value);
    /**
     * bookId is also a boxed Integer here, unlike the primitive int bookId in the per-sense word
     * data interfaces.
     */
    public Integer realmGet$bookId();
    public void realmSet$bookId(Integer value);
    public String realmGet$bookName();
    public void realmSet$bookName(String value);
}
