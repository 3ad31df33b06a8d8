package com.brabevel.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class MedalShowBean {

    /**
     * medalKey : ACH10002
     * medalName : 每日一诵
     * medalType : S11004
     * desc : 每日学习单词
     * achieveDesc : 恭喜你获得了每日一诵称号
     * shareDesc : 您已连续学习30天，每天坚持学习50个单词
     * achieveTime : 2018-12-03 10:52:44
     * stage : 1
     */

    private String medalKey;//勋章的key
    private String medalName;//勋章的名字
    private String medalType;//勋章的类型
    private String desc;//勋章获取条件
    private String achieveDesc;
    private String shareDesc;
    private String achieveTime;
    /**
     * Numeric fields read 0 when never set; achieveTime stays a string in the yyyy-MM-dd HH:mm:ss
     * form shown above.
     */
    private int stage;
    private String childKey;
    private int currentValue;
    private int maxAchieveValue;
}
