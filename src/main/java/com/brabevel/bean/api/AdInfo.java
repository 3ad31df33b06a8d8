/*
 * Describes one advertisement with an id, a target string, a picture URL and a page URL, set and
 * read through plain accessors.
 */
package com.brabevel.bean.api;

/**
 * 广告信息
 */
public class AdInfo {
    private int id;
    private String sysAdTarget;
    private String picUrl;
    private String pageUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSysAdTarget(String sysAdTarget) {
        this.sysAdTarget = sysAdTarget;
    }

    /**
     * Prints all four fields through their getters, with unset strings shown as "null" and an
     * unset id as 0.
     */
    @Override
    public String toString() {
        return "AdInfo(id=" + this.getId() + ", sysAdTarget=" + this.getSysAdTarget() + ", picUrl=" + this.getPicUrl() + ", pageUrl=" + this.getPageUrl() + ")";
    }

    public int getId() {

        return id;
    }

    public String getSysAdTarget() {
        return sysAdTarget;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
