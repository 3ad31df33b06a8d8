/*
 * Wraps a serializable list of MMUserTaskInfo entries for a user's daily tasks.
 */
package com.brabevel.bean.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户学习任务数据
 */
public class AUserDailyTaskData implements Serializable {
    private static final long serialVersionUID = -2361494544714753007L;

    /**
     * Starts as an empty list, and the getter hands back this same list, so edits made by callers
     * change the stored list.
     */
    private List<MMUserTaskInfo> userDailyTaskList = new ArrayList<>();

    public void setUserDailyTaskList(List<MMUserTaskInfo> userDailyTaskList) {
        this.userDailyTaskList = userDailyTaskList;
    }

    public List<MMUserTaskInfo> getUserDailyTaskList() {

        return userDailyTaskList;
    }
}
