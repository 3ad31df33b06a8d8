/*
 * Plain data holder for one user's profile, status flags and counters. Lombok generates a getter
 * and setter for every field, plus toString. It holds no logic, so each value is only what a
 * caller sets.
 */
package com.brabevel.bean.api;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class MyBasicInfo {
    private String birthday,learnDeclaration,gender,currentLearnGoal,trainingTarget,city,school;
    /**
     * Lombok names getters for boolean fields with "is", for example isTodaySingInState().
     */
    private boolean todaySingInState;
    private int followingUserNum,shellNum,signInNum,experienceNum;
    private String medalLeadPercentage;
    private int followedUserNum;
    private boolean vipStatus,hasFollowed,hasFollowedMe;
    private String userId,avator,userName,groupName;
    private int groupId,achieveMedalNum,vipExpireDateNum;
    private boolean devilCampStatus;
    private String devilCampUrl;
    private int partnerHoldDayNum;
    private boolean partnerStatus,wordLinkStatus,partnerDeedStatus;
    private int wordLinkExpireDateNum;
    private int cardRollNum;
}
