/*
 * A serializable record of punch-in dates kept as strings in a list that starts empty. The setter
 * replaces that list with whatever reference it is given, including null.
 */
package com.brabevel.bean.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 打卡记录实体
 */
public class PunchCardRecord implements Serializable {

    private static final long serialVersionUID = 2843264794877258181L;

    /**
     * Package-private with no modifier, so classes in the same package can also reach it directly.
     */
    List<String> recordDateList = new ArrayList<>();

    public void setRecordDateList(List<String> recordDateList) {
        this.recordDateList = recordDateList;
    }

    public List<String> getRecordDateList() {
        return recordDateList;
    }
}
