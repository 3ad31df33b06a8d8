/*
 * Holds the values for one row of a settings list: a title, a value text, a check flag, a vip
 * flag, a top-spacing flag and an int type code. Each shorter constructor passes its arguments on
 * to the seven-argument one, and the overload chosen sets the type: 1 when given a content string,
 * 2 when given a check boolean, 11 for content alone and 12 when an example is added. The full
 * constructor also sets enable to true and gives each instance its own empty SparseArray.
 */
package com.brabevel.bean;

import android.util.SparseArray;

public class SettingInfo {
    private String title; // 标题
    private String content; // 对应值
    private boolean check; // 是否显示尾部check图标
    private boolean vipStatus; // 是否显示vip标识
    private boolean enable; // 功能是否可点击
    private int type; // 信息类型(1为普通，2为单独的切换)
    private String example; // 例子
    private boolean haveTopMargin; // 是否有顶部间隔
    /**
     * Sparse map from int keys to strings; it is created empty with initial capacity 10, so it is
     * non-null unless setContentList is passed null.
     */
    private SparseArray<String> contentList;

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentList(SparseArray<String> contentList) {
        this.contentList = contentList;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setHaveTopMargin(boolean haveTopMargin) {
        this.haveTopMargin = haveTopMargin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getType() {
        return type;
    }

    public String getExample() {
        return example;
    }

    public boolean isHaveTopMargin() {
        return haveTopMargin;
    }

    public SparseArray<String> getContentList() {
        return contentList;
    }

    /**
     * vipStatus defaults to false, and the row is built as type 1 with no top margin.
     */
    public SettingInfo(String title, String content) {
        this(title, content, false);
    }

    public SettingInfo(String title, boolean check) {
        this(title, check, false);
    }

    public SettingInfo(String title, String content, boolean vipStatus) {
        this(title, content, false, vipStatus, 1, null, false);
    }

    /**
     * Type 2 rows carry null content; the check flag is their value. For example, ("Sound", true)
     * gives check true, type 2 and content null.
     */
    public SettingInfo(String title, boolean check, boolean vipStatus) {
        this(title, null, check, vipStatus, 2, null, false);
    }

    public SettingInfo(String title, String content, boolean vipStatus, boolean haveTopMargin) {
        this(title, content, false, vipStatus, 1, null, haveTopMargin);
    }

    public SettingInfo(String title, boolean check, boolean vipStatus, boolean haveTopMargin) {
        this(title, null, check, vipStatus, 2, null, haveTopMargin);
    }


    /**
     * Title stays null; only the content string is set, with type 11.
     */
    public SettingInfo(String content) {
        this(null, content, false, false, 11, null, false);
    }

    public SettingInfo(String title, String content, String example) {
        this(title, content, false, false, 12, example, false);
    }

    /**
     * enable is not a parameter, so every instance starts enabled; callers switch it off
     * afterwards with setEnable.
     */
    public SettingInfo(String title, String content, boolean check, boolean vipStatus, int type, String example, boolean haveTopMargin) {
        this.title = title;
        this.content = content;
        this.check = check;
        this.type = type;
        this.example = example;
        this.vipStatus = vipStatus;
        this.haveTopMargin = haveTopMargin;
        this.enable = true;
        contentList = new SparseArray<>(10);
    }
}
