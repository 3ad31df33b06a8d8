/*
 * Carries an experience update: a code plus, optionally, the affected experience and a user id.
 * Each CODE_DELETE_EXPERIENCE constant is negative, from -1001 to -1007, one per list. Each
 * CODE_SHARE_FROM constant falls in 201 to 206.
 */
package com.brabevel.eventbus;

import com.brabevel.bean.api.ExperienceInfo;

/**
 * 更新经验让所有页面最终保持一致
 */
public class RefreshExEvent {
    public static final int CODE_WRITE_NEW_EXPERIENCE =1;       //写了新经验
    public static final int CODE_ADD_PRIME = 2;
    /**
     * Deletion codes share one sign, so a receiver can separate them from the positive codes by
     * sign alone.
     */
    public static final int CODE_DELETE_EXPERIENCE =-1006;      //主页列表删除经验
    public static final int CODE_DELETE_EXPERIENCE_GROUP =-1007;
    public static final int CODE_DELETE_EXPERIENCE_FAVORITE=-1003;        //收藏页列表删除一个或多个
    public static final int CODE_DELETE_EXPERIENCE_TOPIC=-1004;       //删除某个专题内的经验
    public static final int CODE_DELETE_EXPERIENCE_HOT =-1001;      //热榜列表删除
    public static final int CODE_DELETE_EXPERIENCE_LATEST=-1002; //新鲜出炉列表删除一个
    public static final int CODE_DELETE_EXPERIENCE_MY=-1005;    //我的经验列表删除
    public static final int CODE_ADD_FOLLOW=102;               //主页添加关注成功
    public static final int CODE_ADD_COMMENT=104;               //主页添加评论
    public static final int CODE_DELETE_FOLLOW=103;               //主页取消关注成功
    public static final int CODE_FAVORITE=9;
    public static final int CODE_FOLLOW=101;

    public static final int CODE_SHARE_FROM_DISCOVERY =201;  //从推荐页面分享
    public static final int CODE_SHARE_FROM_TOPIC_EXPERIENCE =202;  //从专题页分享
    public static final int CODE_SHARE_FROM_OTHERS_HOMEPAGE =203;  //从别人个人主页分享
    public static final int CODE_SHARE_FROM_MY_EXPERIENCE =204;  //从我的经验分享
    public static final int CODE_SHARE_FROM_TOWORDS_GROUP =205;
    public static final int CODE_SHARE_FROM_BROWER_GROUP =206;  //从经验广场
    private int code;
    private String userId;
    private ExperienceInfo experience;

    public int getCode() {
        return code;
    }

    public String getUserId() {
        return userId;
    }

    public ExperienceInfo getExperience() {
        return experience;
    }


    /**
     * Leaves experience and userId null.
     */
    public RefreshExEvent(int code) {
        this.code = code;
    }


    /**
     * Reads experience.getUserId() immediately, so experience must not be null, or a
     * NullPointerException is thrown. userId keeps the value read at construction.
     */
    public RefreshExEvent(int code, ExperienceInfo experience) {
        this(code);
        this.experience = experience;
        this.userId = experience.getUserId();
    }

    /**
     * Sets only the user id; experience stays null.
     */
    public RefreshExEvent(int code, String userId) {
        this(code);
        this.userId = userId;
    }

}
