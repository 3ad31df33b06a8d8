/*
 * Holds one medal's definition and the user's progress toward it as a Realm record keyed by
 * medalKey, and converts it into a MedalShowBean for display. The setters and getters only read
 * and write fields. Stage thresholds and child medals are stored as comma-joined strings rather
 * than lists, so readers must split them themselves. toMedalShowBean copies only some of the
 * fields and fixes the stage at 1.
 */
package com.brabevel.realm.model;

import com.brabevel.bean.MedalShowBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 勋章
 */
public class Medal extends RealmObject {

    public void setAchieveChildMedal(String achieveChildMedal) {
        this.achieveChildMedal = achieveChildMedal;
    }

    public void setAchieveDesc(String achieveDesc) {
        this.achieveDesc = achieveDesc;
    }

    public void setAchieveTarget(String achieveTarget) {
        this.achieveTarget = achieveTarget;
    }

    public void setChildMedals(String childMedals) {
        this.childMedals = childMedals;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMaxAchieveValue(int maxAchieveValue) {
        this.maxAchieveValue = maxAchieveValue;
    }

    public void setMedalKey(String medalKey) {
        this.medalKey = medalKey;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalShowOrder(int medalShowOrder) {
        this.medalShowOrder = medalShowOrder;
    }

    public void setMedalShowType(String medalShowType) {
        this.medalShowType = medalShowType;
    }

    public void setMedalType(String medalType) {
        this.medalType = medalType;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setStageTarget(String stageTarget) {
        this.stageTarget = stageTarget;
    }

    /**
     * Realm primary key: at most one stored Medal exists per medalKey, so saving another object
     * with the same key names the same record rather than adding a second one.
     */
    @PrimaryKey
    private String medalKey;//勋章id

    private String medalName;//勋章名称

    private String medalType;//勋章分类 1 单次勋章 2 累积勋章 3 连击勋章4隐藏勋章 5盟主勋章

    private String medalShowType;//勋章显示分类 1 单次勋章 2 累积勋章 3 连击勋章

    private int medalShowOrder;//勋章显示顺序

    private String stageTarget;//达标线频率，以英文逗号分割，第一次：次数，第二次：次数......

    private String childMedals;//子勋章列表，以英文逗号分割，第一次：子勋章名称，第二次：子勋章id......

    private String desc;//勋章描述

    private String achieveDesc;//勋章达成描述

    private String shareDesc;//勋章分享文案

    private String achieveTarget;//勋章达标条件，连击规则拼接

    private String achieveChildMedal;//勋章达标子勋章，累积勋章拼接

    private int currentValue;//当前累积的连击或达标次数

    private int maxAchieveValue;//历史最高达标值

    /**
     * Builds the text through the getters, so each value appears as stored. Null fields print as
     * "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "Medal(" +
                "medalKey=" + getMedalKey() +
                ", medalName=" + getMedalName() +
                ", medalType=" + getMedalType() +
                ", medalShowType=" + getMedalShowType() +
                ", medalShowOrder=" + getMedalShowOrder() +
                ", stageTarget=" + getStageTarget() +
                ", childMedals=" + getChildMedals() +
                ", desc=" + getDesc() +
                ", achieveDesc=" + getAchieveDesc() +
                ", shareDesc=" + getShareDesc() +
                ", achieveTarget=" + getAchieveTarget() +
                ", achieveChildMedal=" + getAchieveChildMedal() +
                ", currentValue=" + getCurrentValue() +
                ", maxAchieveValue=" + getMaxAchieveValue() +
                ")";
    }

    /**
     * Realm needs a public no-argument constructor to create instances. Nothing is initialised
     * here, so String fields start as null and int fields as 0 until they are set.
     */
    public Medal() {
    }

    public String getMedalKey() {
        return medalKey;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalType() {
        return medalType;
    }

    public String getMedalShowType() {
        return medalShowType;
    }

    public int getMedalShowOrder() {
        return medalShowOrder;
    }

    public String getStageTarget() {
        return stageTarget;
    }

    public String getChildMedals() {
        return childMedals;
    }

    public String getDesc() {
        return desc;
    }

    public String getAchieveDesc() {
        return achieveDesc;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getAchieveTarget() {
        return achieveTarget;
    }

    public String getAchieveChildMedal() {
        return achieveChildMedal;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getMaxAchieveValue() {
        return maxAchieveValue;
    }

    /**
     * Copies the key, the name, the type, the three texts and the two progress counters into a
     * fresh MedalShowBean. medalShowType, medalShowOrder, stageTarget, childMedals, achieveTarget
     * and achieveChildMedal are not carried over, so a caller that needs them must read them from
     * this Medal.
     */
    public MedalShowBean toMedalShowBean() {
        MedalShowBean medalShowBean = new MedalShowBean();
        medalShowBean.setMedalKey(medalKey);
        medalShowBean.setMedalName(medalName);
        medalShowBean.setMedalType(medalType);
        // The stage is always 1 here, whatever currentValue or stageTarget hold; this method works
        // out no stage from those values.
        medalShowBean.setStage(1);
        medalShowBean.setAchieveDesc(achieveDesc);
        medalShowBean.setDesc(desc);
        medalShowBean.setShareDesc(shareDesc);
        medalShowBean.setCurrentValue(currentValue);
        medalShowBean.setMaxAchieveValue(maxAchieveValue);


        return medalShowBean;
    }
}
