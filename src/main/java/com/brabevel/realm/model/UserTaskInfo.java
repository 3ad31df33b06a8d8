/*
 * Realm-stored, serializable record of one study task under a random UUID key, tracking planned
 * and finished sense IDs as strings with separate counts, plus completion, abandonment and shell
 * totals. clone builds a detached copy field by field.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.UUID;

@Setter
@Getter
@ToString
public class UserTaskInfo extends RealmObject implements Serializable {
    /**
     * Pins the Java serialization version, so serialized tasks stay readable as long as this value
     * is kept.
     */
    private static final long serialVersionUID = 143946149478359699L;
    @PrimaryKey
    private String id;
    private String date;
    private String taskName;
    private String taskType;
    private String studyType;
    private Integer bookId;
    private String bookName;
    /**
     * The ID string and taskSenseNum are set independently; nothing here keeps the count in step
     * with the string, and the same holds for the finished pair below.
     */
    private String taskSenseIds;
    private Integer taskSenseNum;
    private String finishTaskSenseIds;
    private Integer finishTaskSenseNum;
    private String finishTime;//完成任务时间
    private boolean finishStatus;//是否完成任务:0 未完成， 1 已完成
    private Integer extFinishNum;//额外任务完成数量
    private boolean abandoned;//是否放弃任务：0 未完成， 1 弃坑
    private Integer shellNum;//壳
    private boolean lastNewWordTask;
    private boolean curStudyBookFinishStatus;//是否完成了最近学习的单词书：0 未完成， 1 完成

    /**
     * Every field except studyType gets a non-null default, so studyType stays null until set;
     * each instance draws a fresh UUID for id.
     */
    public UserTaskInfo(){
        this.id = UUID.randomUUID().toString();
        this.date = "";
        this.taskName = "";
        this.taskType ="";
        this.bookId =0;
        this.bookName ="";
        this.taskSenseIds = "";
        this.taskSenseNum =0;
        this.finishTaskSenseIds ="";
        this.finishTaskSenseNum =0;
        this.finishTime ="";
        this.finishStatus = false;
        this.extFinishNum = 0;
        this.abandoned = false;
        this.shellNum = 0;
        this.lastNewWordTask = false;
        this.curStudyBookFinishStatus = false;
    }

    /**
     * Copies each field through its setter into a new, unmanaged instance, overwriting the UUID
     * drawn by the constructor, so the copy keeps the same primary key; the fields hold immutable
     * values, so sharing them is enough.
     */
    @Override
    public UserTaskInfo clone() {
        UserTaskInfo newTaskInfo = new UserTaskInfo();
        newTaskInfo.setId(this.id);
        newTaskInfo.setDate(this.date);
        newTaskInfo.setTaskName(this.taskName);
        newTaskInfo.setTaskType(this.taskType);
        newTaskInfo.setStudyType(this.studyType);
        newTaskInfo.setBookId(this.bookId);
        newTaskInfo.setBookName(this.bookName);
        newTaskInfo.setTaskSenseIds(this.taskSenseIds);
        newTaskInfo.setTaskSenseNum(this.taskSenseNum);
        newTaskInfo.setFinishTaskSenseIds(finishTaskSenseIds);
        newTaskInfo.setFinishTaskSenseNum(this.finishTaskSenseNum);
        newTaskInfo.setFinishTime(this.finishTime);
        newTaskInfo.setFinishStatus(this.finishStatus);
        newTaskInfo.setExtFinishNum(this.extFinishNum);
        newTaskInfo.setAbandoned(this.abandoned);
        newTaskInfo.setShellNum(this.shellNum);
        newTaskInfo.setLastNewWordTask(this.lastNewWordTask);
        newTaskInfo.setCurStudyBookFinishStatus(this.curStudyBookFinishStatus);
        return newTaskInfo;
    }
}
