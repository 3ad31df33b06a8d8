/*
 * Describes a recommended group with member and practice statistics; Lombok adds accessors but,
 * unlike its sibling beans, no toString.
 */
package com.brabevel.bean.api;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RecommendGroupInfo {
    private int id;
    private String groupName;
    private String groupDesc;
    private String portrait;
    private int memberNum;
    private String groupTag;
    private String createUserId;
    private String chiefUserId;
    private int dailyPkAvgPercent;
    private int weekTotalPractiseTime;
    private int monthTotalPractiseTime;
    /**
     * Lombok getters hand back this same mutable Date object.
     */
    private Date createTime;
    private Date modifyTime;
}
