/*
 * A mutable event filled through setters: the ad id, the target type and an H5 URL. Until they are
 * set, id is 0 and the two strings are null.
 */
package com.brabevel.eventbus;

/**
 * 点击开屏广告：进入主页后按广告的目标类型跳转（type 为空则不跳），并反馈广告 id
 */
public class OpenAdEvent {

    private int id;
    private String type;
    private String h5Url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
