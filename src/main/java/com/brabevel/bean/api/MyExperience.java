/*
 * Mutable data holder for one posted entry: its author, text, counts and per-viewer flags. Lombok
 * generates the accessors and toString.
 */
package com.brabevel.bean.api;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
    public class MyExperience {
    private int id;
    private String userId,userName;
    private int groupId;
    private String groupName,userPortrait,content;
    private boolean publicState,verifyState,choiceState;
    private int praiseNum;
    private String createTime,createTimeStr,modifyTimeStr;
    private boolean vipStatus;
    private String timeFormat;
    private int commentNum;
    private boolean praiseState,favouriteStatus;
    /**
     * The list has no default, so it stays null until a caller sets it.
     */
    private List<TopicInfo> rdmExperienceTopicInfoList;
}
