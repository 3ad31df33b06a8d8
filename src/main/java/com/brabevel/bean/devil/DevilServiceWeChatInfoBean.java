/*
 * Holds a QR code string and a WeChat number in two mutable fields with plain accessors; neither
 * value is checked, defaulted or transformed.
 */
package com.brabevel.bean.devil;

/**
 * 客服微信信息
 */
public class DevilServiceWeChatInfoBean {
    private String qrCode;
    private String wechatNum;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getWechatNum() {
        return wechatNum;
    }

    public void setWechatNum(String wechatNum) {
        this.wechatNum = wechatNum;
    }
}
