/*
 * Event object carrying one int code. The constants 1 through 7 name the codes that senders use.
 * The code comes from the constructor or setEventCode, and the no-argument constructor leaves it
 * 0.
 */
package com.brabevel.eventbus;

public class RefreshFragmentStudy {
    private int eventCode;

    public static final int CODE_CHANGE_BOOK = 1;
    public static final int CODE_AFTER_STUDY = 2;
    public static final int CODE_AFTER_CHANGE_PLAN = 3;
    public static final int CODE_AFTER_PARTNER_CHANGE_STUDY = 4;
    public static final int CODE_AFTER_BUY_DEVIL = 5;
    public static final int CODE_AFTER_CHANGE_SKIN = 6;

    // 焦点获取失败
    public static final int FOCUS_FAILURE = 7;

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public RefreshFragmentStudy() {

    }

    public RefreshFragmentStudy(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
