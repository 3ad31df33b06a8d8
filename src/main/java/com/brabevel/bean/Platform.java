/*
 * Holds one share-panel entry: a display name and the drawable resource id for its icon, both set
 * only in the constructor.
 */
package com.brabevel.bean;

/**
 * 分享面板中的一个平台：名称和图标
 */
public class Platform {

    private String name;
    private int resId;

    public Platform(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
