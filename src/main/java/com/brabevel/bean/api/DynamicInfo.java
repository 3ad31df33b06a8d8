/*
 * Holds one serializable feed entry: id, title, label and cnLabel, author, the boolean flags state
 * and top, a picture and a URL, plus creation and modification times. Each time is kept twice, as
 * createTime/modifyTime and as createTimeStr/modifyTimeStr, and nothing in the class derives one
 * from the other.
 */
package com.brabevel.bean.api;

import java.io.Serializable;

public class DynamicInfo implements Serializable {
    /**
     * Fixed version id keeps serialized entries readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1017196702986741745L;

    private int id;
    private String title;
    private String label;
    private String cnLabel;
    private String author;
    /**
     * state and top default to false and are read through isState and isTop.
     */
    private boolean state;
    /**
     * The Str time fields are independent strings: setting createTime leaves createTimeStr
     * unchanged, so both must be set if a caller reads both.
     */
    private String createTimeStr;
    private String modifyTimeStr;
    private boolean top;
    private String picture;
    private String url;
    private String createTime; // 创建时间
    private String modifyTime; // 修改时间

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCnLabel(String cnLabel) {
        this.cnLabel = cnLabel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        this.modifyTimeStr = modifyTimeStr;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * No toString is defined, so printing an entry shows Object's default class name and hash.
     */
    public int getId() {

        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getCnLabel() {
        return cnLabel;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getModifyTimeStr() {
        return modifyTimeStr;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public boolean isState() {
        return state;
    }

    public boolean isTop() {
        return top;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }
}
