/*
 * Holds one display entry for a pay screen: an int type, an image resource id, a title and an
 * untyped content object, all of which can be changed later through setters.
 */
package com.brabevel.bean.pay;

public class AppPayBean {
    private int type;//类型
    private int imgRes;//图片
    private String title;//标题
    private Object content;

    public void setContent(Object content) {
        this.content = content;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return title;
    }

    public Object getContent() {
        return content;
    }

    /**
     * The title-only form leaves imgRes at 0 and content null, and sets type to 0, which is the
     * same as its default.
     */
    public AppPayBean(String title) {
        this.title = title;
        type = 0;
    }

    public AppPayBean(String title, Object content, int imgRes, int type) {
        this.type = type;
        this.imgRes = imgRes;
        this.title = title;
        this.content = content;
    }
}
