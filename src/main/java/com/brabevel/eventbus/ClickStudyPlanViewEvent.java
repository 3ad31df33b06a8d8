/*
 * Records a study-plan click: an action code, the list position and the UserBookProgressInfo item,
 * all fixed at construction.
 */
package com.brabevel.eventbus;

import com.brabevel.bean.module.UserBookProgressInfo;

public class ClickStudyPlanViewEvent {
    public static final int CODE_CHANGE_TASK_COUNT=1;
    public static final int CODE_MORE_FUNCTION=2;

    /**
     * Named values are the two CODE_ constants, though the constructor accepts any int.
     */
    private int code;
    private int position;
    private UserBookProgressInfo item;
    
    public ClickStudyPlanViewEvent(int code,int position,UserBookProgressInfo item){
        this.code=code;
        this.position=position;
        this.item=item;
    }

    public int getCode() {
        return code;
    }

    public int getPosition() {
        return position;
    }

    public UserBookProgressInfo getItem() {
        return item;
    }
}
