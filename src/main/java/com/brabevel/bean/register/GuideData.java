/*
 * Holds an int image value, an order label and content text, each set only by the constructor
 * since there are no setters; unlike its sibling beans it is not Serializable.
 */
package com.brabevel.bean.register;

public class GuideData {
    private int imgRes;
    private String guideOrder;
    private String guideContent;

    public int getImgRes() {
        return imgRes;
    }

    public String getGuideOrder() {
        return guideOrder;
    }

    public String getGuideContent() {
        return guideContent;
    }

    public GuideData(int imgRes, String guideOrder, String guideContent) {
        this.imgRes = imgRes;
        this.guideOrder = guideOrder;
        this.guideContent = guideContent;
    }
}
