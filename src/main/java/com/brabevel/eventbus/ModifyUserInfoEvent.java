/*
 * Carries which profile field was changed, as an int type code; five named codes cover the values
 * 0 to 4.
 */
package com.brabevel.eventbus;

/**
 * 用户信息（手机号，昵称）修改成功
 */
public class ModifyUserInfoEvent {
    public static  int  NICKNAME = 1; //修改昵称成功
    public static  int  PHONENUM = 2; //修改手机号成功
    public static  int  STUDY_GOAL = 3; //修改学习目标成功
    public static  int  STUDY_DECLARATION  = 4;//修改学习宣言
    public static  int  AVATAR = 0;//修改头像成功
    private int modifyType; //判断是修改昵称还是手机号。

    public int getModifyType() {
        return modifyType;
    }

    /**
     * Accepts any int; only 0 to 4 have named constants above.
     */
    public ModifyUserInfoEvent(int modifyType){
        this.modifyType = modifyType;
    }
}
