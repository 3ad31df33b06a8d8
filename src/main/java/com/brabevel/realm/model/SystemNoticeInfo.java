/*
 * Holds one system notice as a Realm-persisted record: a title, a type, three image or page
 * addresses, display frequency and status codes, and creation and modification stamps kept as
 * text. Callers fill it through the setters and read it back through the getters, with no logic in
 * between. Since there is no constructor, unset strings read as null and the two int fields as 0.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm stores every non-static field below as a column and keys rows by id, so saving a notice
 * whose id already exists with an update call replaces that row instead of adding a second one.
 */
public class SystemNoticeInfo extends RealmObject {

    /**
     * id
     */
    @PrimaryKey
    private String id;
    /**
     * 标题
     */
    private String title;

    /**
     * 类型
     */
    private String type;

    /**
     * 大图url
     */
    private String bannerUrl;

    /**
     * 横幅url
     */
    private String newBannerUrl;

    /**
     * 通知url
     */
    private String noticeUrl;

    /**
     * 显示频次
     */
    private int showFreq;

    /**
     * 状态
     */
    private int status;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 修改时间
     */
    private String modifyTime;

    /**
     * 设置id
     * @param id id
     */
    public void setId(String id) {
        // On an object already managed by Realm the primary key cannot be changed, and, like the
        // other setters, this must run inside a write transaction.
        this.id = id;
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置类型
     * @param type 类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 设置大图url
     * @param bannerUrl url
     */
    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * 设置横幅图url
     * @param newBannerUrl url
     */
    public void setNewBannerUrl(String newBannerUrl) {
        this.newBannerUrl = newBannerUrl;
    }

    /**
     * 设置通知url
     * @param noticeUrl url
     */
    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    /**
     * 设置显示频次
     * @param showFreq 频次
     */
    public void setShowFreq(int showFreq) {
        this.showFreq = showFreq;
    }

    /**
     * 设置状态
     * @param status 状态
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置创建时间
     * @param createTime 创建时间
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置修改时间
     * @param modifyTime 修改时间
     */
    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getNewBannerUrl() {
        return newBannerUrl;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public int getShowFreq() {
        return showFreq;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Both timestamps are plain strings, so sorting by them in a query compares text, not time.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }
}
