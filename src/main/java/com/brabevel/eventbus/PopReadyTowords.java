/*
 * Carries study and task types, an optional time and a code showing whether those details were
 * supplied. The no-argument constructor sets code to 0. Both detail constructors set it to 1, and
 * setCode can override it either way.
 */
package com.brabevel.eventbus;

public class PopReadyTowords {
    private String taskType;
    private String studyType;
    private int time;
    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getTaskType() {
        return taskType;
    }

    public int getTime() {
        return time;
    }

    public int getCode() {
        return code;
    }
    /**
     * Leaves the types null and time 0, with code 0 marking the absence of details.
     */
    public PopReadyTowords(){
        this.code = 0;
    }
    /**
     * Takes studyType first and taskType second, the opposite of the field order. Time stays 0.
     */
    public PopReadyTowords(String studyType, String taskType){
        this.studyType = studyType;
        this.taskType = taskType;
        this.code = 1;
    }
    /**
     * Same as the two-argument form, but also records time.
     */
    public PopReadyTowords(String studyType, String taskType, int time){
        this.studyType = studyType;
        this.taskType = taskType;
        this.time = time;
        this.code = 1;
    }
}
