/*
 * Holds one user's study-time ranking entry with praise details and status flags, through Lombok
 * accessors and toString.
 */
package com.brabevel.bean.api;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class StudyTimeRankInfo implements Serializable {
    /**
     * The fixed value keeps serialized instances readable after edits; changing it makes older
     * serialized ones fail to load.
     */
    private static final long serialVersionUID = -8154887998702466355L;
    private int rankNum;
    private String userName;
    private String portrait;
    private String userId;
    private int practiseTime;
    private boolean vipStatus;
    private boolean devilCampStatus;
    private boolean partnerStatus;
    private int praiseCount;
    private boolean hasPraise;
    private boolean partnerDeedStatus;
    private String gender;
}
