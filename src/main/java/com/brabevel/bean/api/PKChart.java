/*
 * Holds one participant's ranked result row: identity, status flags, rank, timing, answer counts
 * and follow relations, with Lombok-generated accessors and toString.
 */
package com.brabevel.bean.api;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class PKChart {
    private String userId;
    private String userName;
    private String portrait;
    /**
     * Lombok names boolean getters isX, for example isVipStatus().
     */
    private boolean vipStatus;
    private boolean partnerStatus;
    private boolean partnerDeedStatus;
    private boolean devilCampStatus;
    private int rankNum;
    private int costTime;
    private int errorNum;
    private int rightNum;

    private String finishTime;
    private boolean followStatus;
    private boolean followMeStatus;

}
