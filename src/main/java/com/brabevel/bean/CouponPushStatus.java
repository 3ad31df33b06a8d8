/*
 * Carries two independent boolean flags and one message string, set and read through hand-written
 * accessors with no logic between them.
 */
package com.brabevel.bean;

/**
 * 优惠券，礼品卡推送(到期消息推送)
 */
public class CouponPushStatus {

    /**
     * couponStatus : false
     * expireRemind : 再阅读2篇文章即可碎片化完成今日学习进度
     * giftCartStatus : true
     */
    //优惠券过期提醒
    private boolean couponStatus;
    /**
     * Null until setExpireRemind runs; nothing here ties this text to either flag.
     */
    private String expireRemind;
    //礼品卡过期提醒
    private boolean giftCartStatus;

    public void setCouponStatus(boolean couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setExpireRemind(String expireRemind) {
        this.expireRemind = expireRemind;
    }

    public void setGiftCartStatus(boolean giftCartStatus) {
        this.giftCartStatus = giftCartStatus;
    }

    public boolean isGiftCartStatus() {
        return giftCartStatus;
    }

    /**
     * Both flags read false until their setters run.
     */
    public boolean isCouponStatus() {
        return couponStatus;
    }

    public String getExpireRemind() {
        return expireRemind;
    }
}
