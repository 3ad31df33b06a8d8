/*
 * Pairs an equipment image URL with a target-type string; both stay null until set.
 */
package com.brabevel.bean.api;

/**
 * 装备信息
 */
public class EquipmentInfo {
    private String imageUrl; // 图片
    /**
     * Stored as raw text, and no values are checked here.
     */
    private String targetType;
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getImageUrl() {

        return imageUrl;
    }

    public String getTargetType() {
        return targetType;
    }
}
