/*
 * Holds a user's study-type settings as a serializable bean. The study type defaults to READ, the
 * current book id to 0, and the daily plan count to 10. Every setter assigns without checks.
 */
package com.brabevel.bean.cache;

import com.brabevel.enums.MMStudyTypeEnum;

import java.io.Serializable;

/**
 * 用户学习方式配置
 */
public class UserStudyTypeConfigInfo implements Serializable {
    private static final long serialVersionUID = -7361941593466163174L;
    /**
     * @see MMStudyTypeEnum
     */
    private MMStudyTypeEnum studyType = MMStudyTypeEnum.READ;

    private int currentBookId = 0;

    /**
     * Selected book ids are kept as one string, empty by default; this class neither splits nor
     * validates it.
     */
    private String selectBookIds = "";

    private int everydayPlan = 10;

    public void setCurrentBookId(int currentBookId) {
        this.currentBookId = currentBookId;
    }

    public void setEverydayPlan(int everydayPlan) {
        this.everydayPlan = everydayPlan;
    }

    public void setSelectBookIds(String selectBookIds) {
        this.selectBookIds = selectBookIds;
    }

    public void setStudyType(MMStudyTypeEnum studyType) {
        this.studyType = studyType;
    }

    public MMStudyTypeEnum getStudyType() {
        return studyType;
    }

    public int getCurrentBookId() {
        return currentBookId;
    }

    public String getSelectBookIds() {
        return selectBookIds;
    }

    public int getEverydayPlan() {
        return everydayPlan;
    }
}
