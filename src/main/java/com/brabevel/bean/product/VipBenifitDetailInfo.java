/*
 * Holds one benefit detail image, given as a drawable resource id, a URL or both, plus two button
 * labels. One label is for users without Plus and the other for users who already have it. Each
 * constructor fills the image fields it takes and leaves the others unset: imgResId reads 0 and
 * imgUrl reads null. A reader therefore has to check which of the two was supplied.
 */
package com.brabevel.bean.product;

public class VipBenifitDetailInfo {
    private int imgResId;
    private String imgUrl;
    private String noPlusButtonText;
    private String havePlusButtonText;

    public void setHavePlusButtonText(String havePlusButtonText) {
        this.havePlusButtonText = havePlusButtonText;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNoPlusButtonText(String noPlusButtonText) {
        this.noPlusButtonText = noPlusButtonText;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNoPlusButtonText() {
        return noPlusButtonText;
    }

    public String getHavePlusButtonText() {
        return havePlusButtonText;
    }

    /**
     * Resource-only form: imgUrl stays null.
     */
    public VipBenifitDetailInfo(int imgResId, String noPlusButtonText, String havePlusButtonText) {
        this.imgResId = imgResId;
        this.noPlusButtonText = noPlusButtonText;
        this.havePlusButtonText = havePlusButtonText;
    }

    /**
     * URL-only form: imgResId stays 0, which is not a valid resource id.
     */
    public VipBenifitDetailInfo(String imgUrl, String noPlusButtonText, String havePlusButtonText) {
        this.imgUrl = imgUrl;
        this.noPlusButtonText = noPlusButtonText;
        this.havePlusButtonText = havePlusButtonText;
    }

    public VipBenifitDetailInfo(int imgResId, String imgUrl, String noPlusButtonText, String havePlusButtonText) {
        this.imgResId = imgResId;
        this.imgUrl = imgUrl;
        this.noPlusButtonText = noPlusButtonText;
        this.havePlusButtonText = havePlusButtonText;
    }
}
